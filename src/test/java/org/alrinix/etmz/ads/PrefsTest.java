/*
 * Checks the preference wrappers against Robolectric's application context. RatingPrefs is checked
 * for its session threshold, soc interval and video count, RatingState for the rated flag, and
 * AdPrefs for its resource defaults and enum mappings. Some tests read or write the default shared
 * preferences directly by key ("lct", "ccc") to see what the wrappers store or read. Robolectric
 * gives each test fresh preferences, which is why every test can expect empty counts and no rated
 * flag at its start.
 */
package org.alrinix.etmz.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    private Context context = RuntimeEnvironment.getApplication();

    @Test
    public void ratingPrefsCountSessionsUpToTheThreshold() {
        RatingPrefs prefs = new RatingPrefs(context);
        // Four sessions must leave dccc unreached and the fifth must reach it, so the test pins
        // the threshold at five recorded sessions.
        for (int i = 1; i < 5; i++) {
            prefs.recordSession();
        }
        assertFalse(prefs.isDcccReached());
        prefs.recordSession();
        assertTrue(prefs.isDcccReached());
        // NotRatedGate is expected to allow running in this state: the threshold is reached and no
        // rated flag has been set.
        assertTrue(new NotRatedGate().canRun(context));
        prefs.clearDccc();
        assertFalse(prefs.isDcccReached());
        // clearDccc is expected to store a positive time under "lct"; the default of 0 makes a
        // missing key fail the check.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getLong("lct", 0) > 0);
    }

    @Test
    public void ratingPrefsAnswerTheIntervalAndTheVideoCount() {
        RatingPrefs prefs = new RatingPrefs(context);
        // One recorded soc must miss the interval and three must hit it with the interval from the
        // project's resources.
        prefs.recordSoc();
        assertFalse(prefs.isSocInterval());
        prefs.recordSoc();
        prefs.recordSoc();
        assertTrue(prefs.isSocInterval());

        prefs.recordVideo();
        prefs.recordVideo();
        assertEquals(2, prefs.getDvc());
        prefs.clearDvc();
        assertEquals(0, prefs.getDvc());

        assertFalse(prefs.hasCcc());
        // hasCcc is expected to read the "ccc" key directly; commit writes synchronously, so the
        // next line sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("ccc", 1).commit();
        assertTrue(prefs.hasCcc());
    }

    @Test
    public void aZeroIntervalPutsANewCountOnTheInterval() {
        // Wraps the context so that every integer resource reads as 0, which reaches the
        // zero-interval case without changing any resource file.
        Context zeroInterval = new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                Resources base = super.getResources();
                // The new Resources reuses the real assets, display metrics and configuration, so
                // only getInteger differs from the real resources.
                return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public int getInteger(int id) {
                        return 0;
                    }
                };
            }
        };
        // Before any soc is recorded, a RatingPrefs built on this context must already report
        // being on the interval.
        assertTrue(new RatingPrefs(zeroInterval).isSocInterval());
    }

    @Test
    public void ratingStateKeepsTheRatedFlag() {
        assertFalse(RatingState.isRated(context));
        RatingState.setRated(context);
        assertTrue(RatingState.isRated(context));
    }

    @Test
    public void adPrefsDefaultToTheResources() {
        // With nothing stored, the expected values come from the resources: gender, alcohol and
        // smoking UNKNOWN, age 0, interests "games" and both string prefs empty.
        AdPrefs prefs = new AdPrefs(context);
        assertEquals(AdPrefs.Gender.UNKNOWN, prefs.getGender());
        assertEquals(0, prefs.getAge());
        assertEquals(AdPrefs.Interests.UNKNOWN, prefs.getAlcohol());
        assertEquals(AdPrefs.Smoking.UNKNOWN, prefs.getSmoke());
        assertEquals("games", prefs.getInterests());
        assertEquals("", prefs.getStringPref());
        assertEquals("", prefs.getStringPref2());
    }

    @Test
    public void adPrefsReadStoredValues() {
        // Preferences that hold 2 under every number key and "stored" under every text key.
        SharedPreferences stored = (SharedPreferences) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SharedPreferences.class},
                (proxy, method, args) -> method.getName().equals("getInt") ? (Object) 2 : "stored");
        // Overriding getPrefs swaps in the proxy; the test relies on AdPrefs reading every value
        // through this method instead of its own preferences.
        AdPrefs prefs = new AdPrefs(context) {
            @Override
            protected SharedPreferences getPrefs(Context context) {
                return stored;
            }
        };
        // The stored 2 must come back as FEMALE, POSITIVE and POSITIVE, matching the fromValue
        // mappings below, and as the age itself.
        assertEquals(AdPrefs.Gender.FEMALE, prefs.getGender());
        assertEquals(2, prefs.getAge());
        assertEquals(AdPrefs.Interests.POSITIVE, prefs.getAlcohol());
        assertEquals(AdPrefs.Smoking.POSITIVE, prefs.getSmoke());
        assertEquals("stored", prefs.getStringPref());
    }

    @Test
    public void enumsMapStoredNumbers() {
        // 1 and 2 map to the first and second named values; the other numbers tried, 3, -1 and 0,
        // all map to UNKNOWN.
        assertEquals(AdPrefs.Gender.MALE, AdPrefs.Gender.fromValue(1));
        assertEquals(AdPrefs.Gender.FEMALE, AdPrefs.Gender.fromValue(2));
        assertEquals(AdPrefs.Gender.UNKNOWN, AdPrefs.Gender.fromValue(3));
        assertEquals(AdPrefs.Interests.NEGATIVE, AdPrefs.Interests.fromValue(1));
        assertEquals(AdPrefs.Interests.UNKNOWN, AdPrefs.Interests.fromValue(-1));
        assertEquals(AdPrefs.Smoking.NEGATIVE, AdPrefs.Smoking.fromValue(1));
        assertEquals(AdPrefs.Smoking.UNKNOWN, AdPrefs.Smoking.fromValue(0));
    }
}
