/*
 * Builds a jsoup connection for an app's store page by appending the package name to the store
 * address.
 */
package org.alrinix.etmz.ads;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**
 * Builds the request for an app's store page.
 */
public class AdRequestFactory {
    /**
     * The system property that sets the store address, to which the package name is appended.
     */
    public static final String STORE_ADDRESS = "crosspromote.store.address";
    private static final String DEFAULT_STORE_ADDRESS = "https://play.google.com/store/apps/details?id=";

    public Connection create(String packageName) {
        // The property is read on every call, so a change applies to the next request. With it
        // unset, the default address is followed directly by the package name.
        return Jsoup.connect(System.getProperty(STORE_ADDRESS, DEFAULT_STORE_ADDRESS) + packageName);
    }
}
