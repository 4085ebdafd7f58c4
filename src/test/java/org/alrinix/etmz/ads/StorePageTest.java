/*
 * Runs the store-page scrapers and the AdChain cache against a StoreServer on a local port. Native
 * graphics mode means bitmaps are really encoded and decoded, so their widths can be checked. The
 * scraper test parses the served details page for the rating and the screenshots. The cache tests
 * fill an AdChain from an App that holds a title, an icon and screenshots, then read them back
 * into a fresh App with the same package. Each test starts its own server and stops it afterwards,
 * which also clears the store address property.
 */
package org.alrinix.etmz.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.crosspromote.model.App;

import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorePageTest {
    private static final String PUZZLE = "com.example.puzzle";

    private StoreServer store;
    private Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        store = new StoreServer();
    }

    @After
    public void tearDown() {
        store.stop();
    }

    @Test
    public void readsTheRatingAndTheScreenshotsOfAShownApp() throws Exception {
        App shown = new App(PUZZLE, true, 3, true);
        new RatingScraper().parseRating(Jsoup.parse(store.page(PUZZLE)), shown);
        // 4.3 is the score written into the served page's score block.
        assertEquals(4.3f, shown.getRating(), 0.001f);

        new WebImageScraper().parse(Jsoup.parse(store.page(PUZZLE)), shown);
        // The page lists two screenshots whose addresses lack a scheme; both are expected to be
        // fetched and decoded.
        assertEquals(2, shown.getBitmaps().size());
        assertNotNull(shown.getBitmaps().get(0));

        // With the second constructor argument false, the same page must yield no screenshots at
        // all.
        App hidden = new App(PUZZLE, false, 3, true);
        new WebImageScraper().parse(Jsoup.parse(store.page(PUZZLE)), hidden);
        assertEquals(0, hidden.getBitmaps().size());
    }

    /**
     * The icon is 4 wide and each screenshot 8 wide, so the widths read back show which bitmap
     * ended up where.
     */
    private static App app(boolean shown, int screenshots) {
        App app = new App(PUZZLE, shown, 3, true);
        app.setTitle("Puzzle");
        app.setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < screenshots; i++) {
            app.addBitmap(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888));
        }
        return app;
    }

    @Test
    public void cachesIconsAndScreenshotsAndReadsThemBack() throws Exception {
        AdChain chain = new AdChain(new AdCache(context), new AppIconCache(context));
        chain.prepare(app(true, 2));

        // A fresh App carrying only the package must pick up the title, the icon and both
        // screenshots that prepare stored.
        App read = new App(PUZZLE, true, 3, true);
        assertTrue(chain.isLoaded(read));
        assertTrue(chain.hasCached(read));
        chain.process(read);
        assertEquals("Puzzle", read.getTitle());
        assertEquals(4, read.getBitmap().getWidth());
        assertEquals(2, read.getBitmaps().size());
        assertEquals(8, read.getBitmaps().get(0).getWidth());
    }

    @Test
    public void iconsThatCannotBeReadAreNotReady() throws Exception {
        AdChain chain = new AdChain(new AdCache(context), new AppIconCache(context));
        chain.prepare(app(true, 0));
        // A shown app prepared with no screenshots is expected to be refused even while its icon
        // is intact.
        assertNotReady(chain, new App(PUZZLE, true, 3, true));

        // Takes the first file in the files dir as the icon, relying on prepare with no
        // screenshots having written only that, and overwrites it with bytes that don't decode as
        // an image.
        File icon = context.getFilesDir().listFiles()[0];
        try (FileOutputStream out = new FileOutputStream(icon)) {
            out.write("not an image".getBytes());
        }
        // A hidden app is expected to be refused as well once the icon file cannot be decoded.
        assertNotReady(chain, new App(PUZZLE, false, 3, true));
    }

    /**
     * process must throw AdNotReadyException; returning normally reaches fail(), and any other
     * exception propagates and fails the test.
     */
    private static void assertNotReady(AdChain chain, App app) throws Exception {
        try {
            chain.process(app);
            fail();
        } catch (AdNotReadyException expected) {
        }
    }
}
