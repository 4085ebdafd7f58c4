// Stand-in for the ad SDK, which no registry serves in the version that this module calls: it
// shows no real ad, but caches, shows and reports through the callbacks as the module expects.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.utils.Log;

public class Appodeal {
    public static final int REWARDED_VIDEO = 128;

    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    private static SkippableVideoCallbacks skippableVideoCallbacks;
    private static UserSettings userSettings = new UserSettings();
    private static int loadedTypes;

    /**
     * Does nothing in this stub, unlike the SDK, which starts its ad networks here.
     */
    public static void initialize(Activity activity, String appKey, int adTypes) {
    }

    /**
     * Ignored here; nothing loads until cache is called, whereas the SDK caches on its own when
     * auto-caching is on.
     */
    public static void setAutoCache(int adTypes, boolean autoCache) {
    }

    public static void confirm(int adTypes) {
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void setSkippableVideoCallbacks(SkippableVideoCallbacks callbacks) {
        skippableVideoCallbacks = callbacks;
    }

    public static UserSettings getUserSettings(Context context) {
        return userSettings;
    }

    public static void setTesting(boolean testing) {
    }

    public static void setLogLevel(Log.LogLevel logLevel) {
    }

    /**
     * Marks the types loaded at once and never fails, unlike the SDK, which loads over the network
     * and reports later.
     */
    public static void cache(Activity activity, int adTypes) {
        loadedTypes |= adTypes;
        if ((adTypes & REWARDED_VIDEO) != 0 && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoLoaded();
        }
    }

    public static boolean isLoaded(int adTypes) {
        return (loadedTypes & adTypes) == adTypes;
    }

    /**
     * Fires shown, a fixed reward of 1 "reward" and closed(true) before returning, where the SDK
     * reports them as the user watches.
     */
    public static boolean show(Activity activity, int adTypes) {
        if (!isLoaded(adTypes)) {
            return false;
        }
        loadedTypes &= ~adTypes;
        if ((adTypes & REWARDED_VIDEO) != 0 && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoShown();
            rewardedVideoCallbacks.onRewardedVideoFinished(1, "reward");
            rewardedVideoCallbacks.onRewardedVideoClosed(true);
        }
        return true;
    }
}
