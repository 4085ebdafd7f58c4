/*
 * For apps marked shown, parses a fetched HTML page with jsoup, downloads up to six images linked
 * from it and stores them on the app. It selects a container, takes the first gallery inside it,
 * and reads a URL attribute from each child. Each URL is rewritten with replaceFirst and the
 * response decoded into a bitmap. All selectors, attribute names and URL parts are built at run
 * time by decodeString.
 */
package org.alrinix.etmz.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.crosspromote.model.App;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebImageScraper implements AppParser {

    private static final byte[] ENCODED_STRINGS = new byte[]{25, 23, -77, 44, -1, 4, 12, -73, 69, -13, 12,
            -9, -12, 11, -14, 7, 2, 6, -71, 73, -6, -18, 14, -1, -12, 12, 4, 12, -73, 69, -13,
            12, -9, -12, 11, -14, 7, 2, 6, -2, -16, 11, -1, -5, -55, -12, -1};
    private static int SEED = 46;

    @Override
    public void parse(Document document, App app) throws Exception {
        if (!app.isShown()) {
            return;
        }

        int n1 = SEED & 0xF5;
        int n2 = (byte) (n1 | 0x00000011);
        int n3 = (byte) (n2 & 0x5e);
        String q1 = decodeString((byte) n1, n2, n3);

        Elements promoBoxList = document.select(q1);
        // get(0) throws IndexOutOfBoundsException when nothing matches. The exception leaves
        // parse, so the app's bitmaps are not replaced.
        Element promoBox = promoBoxList.get(0);
        String q2 = decodeString((byte) (ENCODED_STRINGS[22] + 1), 53, ENCODED_STRINGS[6]);
        Elements images = promoBox.select(q2);

        Element gallery = images.get(0);
        Elements cards = gallery.children();
        // Capacity matches the number of children, although the loop keeps at most six.
        List<Bitmap> bitmaps = new ArrayList<>(cards.size());
        int count = 0;
        for (Element card: cards) {
            // Any failure for one card, whether a bad URL, I/O or decoding, is swallowed, and the
            // remaining cards are still tried. A failed card adds nothing and is not counted.
            try {
                // The decoded attribute name and URL parts are the same on every pass of the loop.
                String name = decodeString(ENCODED_STRINGS[16], (byte) (ENCODED_STRINGS[8] - 1), (byte) -ENCODED_STRINGS[4]);
                String url = card.attr(name);
                String target = decodeString((byte) 37, (byte) (ENCODED_STRINGS[4] + 1), (byte) (ENCODED_STRINGS[4] + 1));
                String replacement = decodeString((byte) (ENCODED_STRINGS[4] + 1), (byte) (ENCODED_STRINGS[4] + 1 | 0x39), (byte) -ENCODED_STRINGS[43]);
                url = url.replaceFirst(target, replacement);
                URLConnection connection = new URL(url).openConnection();
                Bitmap imageBitmap;
                try (InputStream imageResponse = connection.getInputStream()) {
                    // decodeStream can return null, and a null bitmap is still added and counted.
                    imageBitmap = BitmapFactory.decodeStream(imageResponse);
                }
                bitmaps.add(imageBitmap);
                // The check sees the count before it is raised, 0 to 5, so the sixth added image
                // ends the loop. Example: with ten cards that all load, six bitmaps are kept.
                if (count++ < 5) {
                    continue;
                }
                break;
            }
            catch (Exception e) {}
        }

        // Replaces the app's bitmap list even when it is empty, as happens when every card failed.
        app.setBitmaps(bitmaps);
    }

    // Decodes an obfuscated string from ENCODED_STRINGS.
    private static String decodeString(byte indexSeed, int valueSeed, int lengthSeed) {
        byte[] table = ENCODED_STRINGS;
        // The first character is valueSeed plus 47. Each later one adds the next table byte plus
        // one, starting at index 41 minus indexSeed. The result has lengthSeed plus two
        // characters.
        int value = valueSeed + 47;
        int length = lengthSeed + 2;
        int pos = -1;
        int index = 41 - indexSeed;
        byte[] out = new byte[length];
        int last = length - 1;
        if (table == null) {
            value = last + index++ + 1;
        }
        while (true) {
            pos++;
            // Only the low eight bits of the running int value are stored.
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0).intern();
            }
            byte delta = table[index];
            index++;
            value = value + delta + 1;
        }
    }

}
