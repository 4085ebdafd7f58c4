/*
 * Runs an app through an icon cache and then an ad cache. prepare fills the two caches in the
 * opposite order: it loads the ad first, then saves the icons.
 */
package org.alrinix.etmz.ads;

import com.android.crosspromote.model.App;

public class AdChain implements AppProcessor {

    private AdCache adCache;
    private AppIconCache iconCache;

    public AdChain(AdCache adCache, AppIconCache iconCache) {
        this.adCache = adCache;
        this.iconCache = iconCache;
    }

    @Override
    public App process(App app) throws Exception {
        app = this.iconCache.process(app);
        return this.adCache.process(app);
    }

    public boolean isLoaded(App app) {
        // True only when the ad is loaded and the main icon file exists. The extra bitmaps that
        // hasCached looks for are not checked here.
        return this.adCache.isLoaded(app) && this.iconCache.isCached(app);
    }

    public boolean hasCached(App app) {
        return this.iconCache.hasCachedIcons(app);
    }

    public void prepare(App app) throws Exception {
        this.adCache.load(app);
        this.iconCache.saveIcons(app);
    }

}
