package org.alrinix.etmz.ads;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;

/**
 * Contract for scrapers that set an App's rating from its store page.
 */
public interface DocumentScraper {

    /**
     * Sets the app's rating from its store page.
     */
    void parseRating(Document doc, App app) throws Exception;

}
