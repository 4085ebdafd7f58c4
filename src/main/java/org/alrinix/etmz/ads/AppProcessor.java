/*
 * Defines one step that takes an App and returns a processed App.
 */
package org.alrinix.etmz.ads;

import com.android.crosspromote.model.App;

public interface AppProcessor {
	App process(App app) throws Exception;
}
