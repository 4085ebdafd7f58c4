package org.alrinix.etmz.ads;

import com.android.crosspromote.model.App;

/**
 * Gets one load result on the main thread: the filled app, or the original app on failure.
 */
public interface AppCallback {

    void onAppReady(App app);

    void onAppFailed(App app);

}
