/*
 * Fills in an App from the chain's caches when they already hold it. Otherwise it fetches and
 * parses the app's store page and hands the result to the chain to cache. It blocks on the
 * network, so it must run off the main thread, as AppLoadTask does.
 */
package org.alrinix.etmz.ads;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an app from the caches, or else from its store page, which it then caches.
 */
public class AdLoader {
    private AdChain chain;
    private AdRequestFactory requestFactory;

    public AdLoader(Context context, AdChain chain, AdRequestFactory requestFactory) {
        this.chain = chain;
        this.requestFactory = requestFactory;
    }

    public App load(App app) throws Exception {
        // A cached app skips the network entirely.
        if (chain.isLoaded(app)) {
            return chain.process(app);
        }
        // Blocking HTTP fetch. A network or HTTP error propagates to the caller.
        Document page = requestFactory.create(app.getPackageName()).get();
        app.setTitle(page.select("meta[property=og:title]").attr("content"));
        app.setShortDescription(page.select("meta[property=og:description]").attr("content"));
        // The icon is fetched from the address in the og:image tag.
        InputStream icon = new URL(page.select("meta[property=og:image]").attr("content")).openStream();
        app.setBitmap(BitmapFactory.decodeStream(icon));
        icon.close();
        new RatingScraper().parseRating(page, app);
        new WebImageScraper().parse(page, app);
        // Only an app whose scraping finished reaches prepare. An exception anywhere above leaves
        // the caches unchanged.
        chain.prepare(app);
        return app;
    }
}
