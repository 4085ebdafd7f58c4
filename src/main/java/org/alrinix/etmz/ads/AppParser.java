package org.alrinix.etmz.ads;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;

/**
 * Contract for parsers that copy data from a store page onto an App.
 */
public interface AppParser {

    /**
     * Reads what the app's store page holds for it.
     */
    void parse(Document document, App app) throws Exception;

}
