package org.alrinix.etmz.ads;

import com.android.crosspromote.model.App;

/**
 * Combines the ad cache with the icon cache, and an app counts as loaded only when both have it.
 */
public class AdChain implements AppProcessor {

    private AdCache first;
    private AppIconCache second;

    public AdChain(AdCache first, AppIconCache second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public App process(App app) throws Exception {
        // Icons are loaded first. A missing icon throws AdNotReadyException before the ad cache is
        // consulted.
        app = this.second.process(app);
        return this.first.process(app);
    }

    public boolean isLoaded(App app) {
        return this.first.isLoaded(app) && this.second.isCached(app);
    }

    public boolean hasCached(App app) {
        return this.second.hasCachedIcons(app);
    }

    public void prepare(App app) throws Exception {
        // The ad cache loads before icons are saved. If loading throws, no icons are written.
        this.first.load(app);
        this.second.saveIcons(app);
    }

}
