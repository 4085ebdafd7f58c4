/*
 * Test AdCallback that appends every event, in the order it arrives, to a list the test supplies,
 * so a test can assert the exact sequence. Clicked apps go in as the App objects themselves, and
 * every other event as a fixed string. onFinished joins its amount and name into one string, e.g.
 * "finished 1 reward".
 */
package org.alrinix.etmz.ads;

import com.android.crosspromote.model.App;

import java.util.List;

/**
 * Keeps the apps that are clicked and the ad events, by name, that it hears.
 */
class RecordingCallback implements AdCallback {
    /**
     * Kept as given, so the test reads the very list the callbacks fill.
     */
    final List<Object> events;

    RecordingCallback(List<Object> events) {
        this.events = events;
    }

    public void onAppClicked(App app) {
        events.add(app);
    }

    public void onLoaded(AdItem item) {
        events.add("loaded");
    }

    public void onFailedToLoad(AdItem item) {
        events.add("failedToLoad");
    }

    public void onShown(AdItem item) {
        events.add("shown");
    }

    public void onClosed(AdItem item) {
        events.add("closed");
    }

    public void onFinished(int amount, String name) {
        events.add("finished " + amount + " " + name);
    }

    public void onLoadFailed() {
        events.add("loadFailed");
    }
}
