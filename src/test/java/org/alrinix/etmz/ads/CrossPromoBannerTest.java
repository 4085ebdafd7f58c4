/*
 * Drives CrossPromoBanner against a local StoreServer on Robolectric's main looper. The first
 * promoted app that is not installed must show its title, description and icon. A tap must open
 * the store page, count an ad opening and reach the listener, and the cached data must serve a new
 * banner after the server stops. The other tests cover skipping installed apps, the 10000 ms wait
 * when no app is left or a load fails, and RETIRED being neither shown nor fetched again once its
 * page has been asked for.
 */
package org.alrinix.etmz.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoBannerTest {
    /**
     * The tests expect PUZZLE first and NOTES next in the rotation.
     */
    private static final String PUZZLE = "com.example.puzzle";
    private static final String NOTES = "com.example.notes";
    private static final String RETIRED = "com.example.retired";

    private StoreServer store;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        store = new StoreServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        store.stop();
    }

    /**
     * Makes the banner's view the activity content and returns its title view, which stays empty
     * until an app is loaded.
     */
    private TextView attach(CrossPromoBanner banner) {
        View view = banner.getView();
        activity.setContentView(view);
        return view.findViewById(R.id.tv_title);
    }

    private static String title(TextView title) {
        return title.getText().toString();
    }

    @Test
    public void showsPromotedAppsAndOpensTheStorePageOnATap() throws Exception {
        List<Object> clicked = new ArrayList<>();
        AdFactories.InterstitialBuilder builder = new AdFactories.InterstitialBuilder(activity);
        builder.setListener(new RecordingCallback(clicked));
        TextView title = attach((CrossPromoBanner) builder.build());
        StoreServer.waitFor(() -> title.length() > 0);

        // The title's parent is the promotion root, where visibility and the click are checked.
        View view = (View) title.getParent();
        assertEquals(StoreServer.title(PUZZLE), title(title));
        // StoreServer's page description is "About " followed by the package name.
        assertEquals("About " + PUZZLE, ((TextView) view.findViewById(R.id.tv_description)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) view.findViewById(R.id.tv_icon)).getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, view.getVisibility());

        view.performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + PUZZLE, market.getDataString());
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The tap is counted under key aoc in the default preferences. Fresh preferences start at
        // 0, so one tap gives 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("aoc", 0));
        assertEquals(PUZZLE, ((App) clicked.get(0)).getPackageName());

        // With the server stopped, a new banner can get the title only from the caches that the
        // first load filled.
        store.stop();
        TextView cached = attach(new CrossPromoBanner(activity));
        StoreServer.waitFor(() -> cached.length() > 0);
        assertEquals(StoreServer.title(PUZZLE), title(cached));
    }

    @Test
    public void skipsInstalledApps() throws Exception {
        // The installed PUZZLE is skipped, so NOTES is shown instead.
        install(PUZZLE);
        TextView title = attach(new CrossPromoBanner(activity));
        StoreServer.waitFor(() -> title.length() > 0);
        assertEquals(StoreServer.title(NOTES), title(title));
    }

    @Test
    public void waitsTheFailureDelayWhenNothingIsLeftToShow() throws Exception {
        install(PUZZLE);
        install(NOTES);
        install(RETIRED);
        TextView title = attach(new CrossPromoBanner(activity));
        // With every app installed, nothing is shown and the banner only schedules its next
        // attempt 10000 ms ahead.
        StoreServer.waitFor(() -> nextRunIn() > 0);
        assertEquals(10000, nextRunIn());
        assertEquals(0, title.length());
    }

    private void install(String packageName) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(installed);
    }

    @Test
    public void dropsOfflineAppsFromTheRotation() throws Exception {
        TextView title = attach(new CrossPromoBanner(activity));
        List<String> shown = new ArrayList<>();
        title.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Keeps the looper and clock moving until RETIRED's page has been requested and three
        // titles have shown. RETIRED's title is never among them.
        runUntil(() -> store.requests.contains(StoreServer.PAGE + RETIRED) && shown.size() == 3);
        assertEquals(List.of(StoreServer.title(PUZZLE), StoreServer.title(NOTES), StoreServer.title(PUZZLE)), shown);

        // With the icons gone, each app still in the rotation is read from its page again.
        for (File file : activity.getFilesDir().listFiles()) {
            file.delete();
        }
        // Only the requests made after the cached files were deleted count for the checks below.
        store.requests.clear();
        runUntil(() -> shown.size() == 6);
        assertTrue(store.requests.contains(StoreServer.PAGE + NOTES));
        // RETIRED stays out of the rotation, so its page is not fetched again.
        assertFalse(store.requests.contains(StoreServer.PAGE + RETIRED));
    }

    @Test
    public void retriesAFailedLoadAfterTheFailureDelay() throws Exception {
        // The pages served now have no rating, and the test expects that to fail the load.
        store.withRating = false;
        TextView title = attach(new CrossPromoBanner(activity));
        StoreServer.waitFor(() -> nextRunIn() > 0);
        assertEquals(10000, nextRunIn());
        assertEquals(0, title.length());

        store.withRating = true;
        // Moving the clock on 10000 ms runs the retry, this time against pages that have a rating.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        StoreServer.waitFor(() -> title.length() > 0);
        assertTrue(title.length() > 0);
    }

    private static long nextRunIn() {
        // Milliseconds until the main looper's next scheduled task, positive once the banner has
        // put off its next attempt.
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    /**
     * Runs the main looper with its clock moving on, so that the banner rotates, until the
     * condition holds.
     */
    private static void runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms real sleep plus 1000 ms of looper time. The sleep gives
        // background loads wall time, and the looper time brings delayed rotations due.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        // Reports a condition that never held as a failure rather than returning quietly.
        assertTrue(condition.getAsBoolean());
    }
}
