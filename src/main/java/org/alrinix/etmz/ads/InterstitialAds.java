package org.alrinix.etmz.ads;

import com.appodeal.ads.Appodeal;

/**
 * Holds the ad type constant used when the ad SDK is initialised.
 */
public class InterstitialAds {

    /**
     * The ad types that the SDK is initialised with: the video that AppodealVideoAd caches and
     * shows.
     */
    public static final int adType = Appodeal.REWARDED_VIDEO;

}
