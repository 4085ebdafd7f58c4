/*
 * Runs AdLoader.load for the one app given to execute on a background thread. It reports the
 * outcome to the callback on the main thread.
 */
package org.alrinix.etmz.ads;

import android.os.AsyncTask;

import com.android.crosspromote.model.App;

/**
 * Loads one app off the main thread and reports it to the callback.
 */
public class AppLoadTask extends AsyncTask<App, Void, App> {
    private AdLoader loader;
    private AppCallback callback;
    private App app;

    public AppLoadTask(AdLoader loader, AppCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    protected App doInBackground(App... apps) {
        // Kept so that onPostExecute can report the original app when loading fails.
        app = apps[0];
        try {
            return loader.load(app);
        } catch (Exception e) {
            e.printStackTrace();
            // null is the failure signal that onPostExecute checks.
            return null;
        }
    }

    @Override
    protected void onPostExecute(App loaded) {
        if (loaded == null) {
            callback.onAppFailed(app);
        } else {
            callback.onAppReady(loaded);
        }
    }
}
