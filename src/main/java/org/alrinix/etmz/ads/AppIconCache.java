/*
 * Saves an app's icon and its extra bitmaps as PNG files in the private files directory, and reads
 * them back into the App model. Every file name starts with the MD5 hex of the package name. The
 * icon adds an image-limit suffix, and each extra bitmap adds a marker from decodeKey plus its
 * index. saveIcons must have run before process, which throws when the icon file or, for shown
 * apps, the extra bitmaps are missing. isCached and hasCachedIcons only test that such files
 * exist.
 */
package org.alrinix.etmz.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.crosspromote.model.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class AppIconCache implements AppProcessor {

    private static final byte[] KEY_BYTES = new byte[]{75, 105, 13, 76};
    private static int SEED = 208;

    private Context context;

    public AppIconCache(Context context) {
        this.context = context;
    }

    public boolean isCached(final App app) {
        final String cacheKey = this.cacheKey(app);
        // Matching is by substring, so any file whose name contains the key counts. A null key,
        // left by a failed hash, matches nothing and gives false.
        return 0 != this.context.getFilesDir().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return null != cacheKey && filename.contains(cacheKey);
            }
        }).length;
    }

    private String cacheSuffix(App app) {
        // Example: an image limit of 3 gives the suffix _ic_x3, so a different limit points to a
        // different icon file.
        return "_ic_x" + app.getImageLimit();
    }

    private String cacheKey(App app) {
        try {
            return md5(app.getPackageName()) + this.cacheSuffix(app);
        } catch (Exception e) {
            // Any hashing failure yields null, which isCached treats as not cached.
            return null;
        }
    }

    public boolean hasCachedIcons(App app) {
        try {
            // Builds the same prefix that saveIconBitmaps writes, so this is true once at least
            // one extra bitmap is saved. Any exception, including from hashing, reads as false.
            final String cacheKey = this.md5(app.getPackageName()) + "_" + decodeKey(0, (short) 0, 0).intern() + "_";
            return 0 != this.context.getFilesDir().listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return null != filename && filename.contains(cacheKey);
                }
            }).length;
        } catch (Exception e) {
            return false;
        }
    }

    public void saveIcons(App app) throws Exception {
        // The icon is written before the extra bitmaps. An exception part way leaves the files
        // already written in place.
        this.writeBitmap(app.getBitmap(), this.cacheKey(app));
        this.saveIconBitmaps(app);
    }

    private void saveIconBitmaps(App app) throws Exception {
        int i = 0;
        List<Bitmap> bitmaps = app.getBitmaps();
        String cacheKey = this.md5(app.getPackageName()) + "_" + decodeKey(0, (short) 0, 0).intern() + "_";

        while (i < bitmaps.size()) {
            // Example: the third bitmap goes to prefix plus 2. MODE_PRIVATE replaces an existing
            // file of that name rather than appending to it.
            writeBitmap(bitmaps.get(i), cacheKey + i);
            i++;
        }
    }

    private void writeBitmap(Bitmap bitmap, String cacheKey) throws Exception {
        FileOutputStream outputStream = this.context.openFileOutput(cacheKey, Context.MODE_PRIVATE);
        // PNG is lossless, so the quality value of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.close();
    }

    @Override
    public App process(App app) throws Exception {
        this.loadIcon(app);
        // Extra bitmaps are read only for apps marked shown, the same condition under which
        // WebImageScraper fetches them.
        if (app.isShown()) {
            this.loadIconBitmaps(app);
        }
        return app;
    }

    private Bitmap readBitmap(String cacheKey) throws Exception {
        InputStream inputStream = this.context.openFileInput(cacheKey);
        // decodeStream returns null for data it cannot decode; loadIcon turns that into
        // AdNotReadyException.
        Bitmap bmp = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        return bmp;
    }

    private void loadIconBitmaps(App app) throws Exception {
        final String cacheKey = this.md5(app.getPackageName()) + "_" + decodeKey(0, (short) 0, 0).intern() + "_";
        File[] files = this.context.getFilesDir().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return null != filename && filename.contains(cacheKey);
            }
        });

        if (files.length == 0) {
            // No matching file means no extra bitmap was saved for this package.
            throw new AdNotReadyException();
        }

        // Sorted by name, the files follow the saved indices (at most six, so one digit each).
        Arrays.sort(files);
        for (File file: files) {
            // Each decoded bitmap is passed to addBitmap without a null check; only the main icon
            // is checked.
            Bitmap bmp = this.readBitmap(file.getName());
            app.addBitmap(bmp);
        }
    }

    private void loadIcon(App app) throws Exception {
        // A missing icon file makes openFileInput throw FileNotFoundException. AdNotReadyException
        // is thrown only when the file exists but does not decode.
        Bitmap bmp = this.readBitmap(this.cacheKey(app));
        if (bmp == null) {
            throw new AdNotReadyException();
        }
        app.setBitmap(bmp);
    }

    private String md5(String input) throws NoSuchAlgorithmException {
        // Algorithm names are case-insensitive in MessageDigest.getInstance, so "md5" resolves to
        // MD5.
        MessageDigest digest = MessageDigest.getInstance("md5");
        byte[] digested = digest.digest(input.getBytes());
        StringBuilder sb = new StringBuilder();
        for (byte b: digested) {
            // the substring result is discarded, so each byte adds three hex digits
            sb.append(Integer.toHexString((b & 0xFF) | 0x100)).substring(1, 3);
        }
        // Example: byte 0x0A becomes 0x10A and is appended as 10a, so the 16-byte digest gives a
        // 48-character key.
        return sb.toString();
    }

    // Decodes an obfuscated string from KEY_BYTES.
    private static String decodeKey(int valueSeed, short lengthSeed, int indexSeed) {
        byte[] table = KEY_BYTES;
        // With lengthSeed 0 the result has one character, 112 minus four times valueSeed. The loop
        // then returns before reading the table.
        int length = 1 - (lengthSeed * 4);
        int index = 4 - (indexSeed * 3);
        int value = 112 - (valueSeed * 4);
        int pos = 0;
        byte[] out = new byte[length];
        if (table == null) {
            value = index + value;
            index++;
        }

        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                // A high byte of 0 maps each output byte to the char 0 to 255 with that low byte.
                return new String(out, 0);
            }
            value += table[index];
            index++;
            pos = next;
        }
    }

}
