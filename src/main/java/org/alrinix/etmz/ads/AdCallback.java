/*
 * Events that factories and ad units report: load, load failure, show, close, a finished amount
 * with its name, and the inherited app click.
 */
package org.alrinix.etmz.ads;

/**
 * Listener of the factories and ad units.
 */
public interface AdCallback extends BannerCallback {

    void onLoaded(AdItem item);

    void onFailedToLoad(AdItem item);

    void onShown(AdItem item);

    void onClosed(AdItem item);

    void onFinished(int amount, String name);

    void onLoadFailed();

}
