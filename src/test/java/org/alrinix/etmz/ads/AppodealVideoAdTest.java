/*
 * Checks AppodealVideoAd's life cycle. After initAds one video can be shown, the listener sees
 * loaded, shown, finished and closed in that order, and the SDK user settings mirror AdPrefs. A
 * second test calls the skippable-video callbacks by hand to show how closing with true and with
 * false differ.
 */
package org.alrinix.etmz.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppodealVideoAdTest {
    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private List<Object> events = new ArrayList<>();

    @Test
    public void setsUpTheSdkThenCachesAndShowsTheVideo() {
        AppodealVideoAd ad = new AppodealVideoAd(activity, new RecordingCallback(events));
        ad.initAds();
        assertTrue(ad.canShow());
        ad.showAd(activity);
        // Showing uses up the ready video, so canShow turns false.
        assertFalse(ad.canShow());
        // Each string is an event as RecordingCallback records it. The finished entry carries
        // amount 1 and a name.
        assertEquals(List.of("loaded", "shown", "finished 1 reward", "closed"), events);

        AdPrefs prefs = new AdPrefs(activity);
        UserSettings settings = Appodeal.getUserSettings(activity);
        assertEquals(prefs.getGender().name(), settings.getGender());
        assertEquals(prefs.getAge(), settings.getAge());
        assertEquals(prefs.getAlcohol().name(), settings.getAlcohol());
        assertEquals(prefs.getSmoke().name(), settings.getSmoking());
        // Interests are expected to reach the SDK as the string games.
        assertEquals("games", settings.getInterests());
    }

    @Test
    public void onlyASkippedVideoReportsLoadFailedBeforeClosed() {
        AppodealVideoAd ad = new AppodealVideoAd(activity, new RecordingCallback(events));
        ad.onSkippableVideoLoaded();
        ad.onSkippableVideoShown();
        ad.onSkippableVideoFinished();
        ad.onSkippableVideoClosed(true);
        // The skippable finish reports amount 0 with an empty name.
        assertEquals(List.of("loaded", "shown", "finished 0 ", "closed"), events);
        ad.onSkippableVideoShown();
        ad.onSkippableVideoClosed(false);
        // Events 4 to 6 come from the second show. Closing with false puts loadFailed before
        // closed, which the closing with true did not.
        assertEquals(List.of("shown", "loadFailed", "closed"), events.subList(4, 7));
    }
}
