/*
 * Reads ad-targeting values (gender, age, alcohol, smoking and two strings) from shared
 * preferences. When a key is absent, the integer values fall back to integer resources and the
 * strings to "". Every preference key is built at run time by decodeKey from the static byte
 * table, with different index arguments per getter. The nested enums map each stored integer to a
 * named value, and any integer other than 1 or 2 becomes UNKNOWN.
 */
package org.alrinix.etmz.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs extends PrefsBase {

    private static final byte[] KEY_BYTES = new byte[]{
            40, 35, -83, 116, 1, 3, -4, -18, -10, -9, 18, 2, -18, 2, -3, 5, -15, 6, -13, 1, -9,
            0, -8, -12, -4, -10, -12, 7, -8, 3, -16, -5, 7
    };
    /**
     * Read only by getStringPref, where SEED shifted right by two supplies one decodeKey argument.
     */
    private static int SEED = 98;

    private Context context;

    public AdPrefs(Context context) {
        this.context = context;
    }

    public String getInterests() {
        return context.getString(R.string.interests);
    }

    public Gender getGender() {
        SharedPreferences prefs = getPrefs(context);
        // The resource default applies only when the key is missing. A stored value outside 1 and
        // 2 still maps to UNKNOWN through fromValue.
        int value = prefs.getInt(decodeKey(KEY_BYTES[5], KEY_BYTES[21],(byte) -KEY_BYTES[23]),
                context.getResources().getInteger(R.integer.gender));
        return Gender.fromValue(value);
    }

    public int getAge() {
        // The age is returned as the raw stored integer, with no mapping or range check.
        return getPrefs(context).getInt(decodeKey(KEY_BYTES[21], KEY_BYTES[27], KEY_BYTES[10]),
                context.getResources().getInteger(R.integer.age));
    }

    public Interests getAlcohol() {
        SharedPreferences prefs = getPrefs(context);
        int value = prefs.getInt(decodeKey((byte) -KEY_BYTES[6], (byte) -KEY_BYTES[18], KEY_BYTES[10]),
                context.getResources().getInteger(R.integer.alcohol));
        return Interests.fromValue(value);
    }

    public Smoking getSmoke() {
        SharedPreferences prefs = getPrefs(context);
        int value = prefs.getInt(decodeKey(KEY_BYTES[5], KEY_BYTES[15],KEY_BYTES[21]),
                context.getResources().getInteger(R.integer.smoke));
        return Smoking.fromValue(value);
    }

    public String getStringPref() {
        SharedPreferences prefs = getPrefs(context);
        // Returns the empty string when the key is absent.
        return prefs.getString(decodeKey(KEY_BYTES[15], (byte) (SEED >>> 2), (byte) (KEY_BYTES[10] - 1)), "");
    }

    public String getStringPref2() {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(decodeKey(KEY_BYTES[11], (byte) (KEY_BYTES[10] - 1), (byte) (KEY_BYTES[10] - 1 - 3)), "");
    }

    // Decodes an obfuscated preference key from KEY_BYTES.
    private static String decodeKey(short lengthSeed, byte indexSeed, int valueSeed) {
        int index = 27 - indexSeed;
        byte[] table = KEY_BYTES;
        int pos = 0;
        // The key has lengthSeed plus three characters. The first is 115 minus valueSeed, and each
        // later one is the previous value plus the next table byte plus six.
        int length = lengthSeed + 3;
        int value = 115 - valueSeed;
        byte[] out = new byte[length];
        int last = length - 1;
        if (table == null) {
            value = last + value + 6;
        }

        while (true) {
            // value is an int that can grow past a byte; the cast keeps only its low eight bits.
            out[pos] = (byte) value;
            // index is advanced before any table read, so the first byte read sits at 28 minus
            // indexSeed.
            index++;
            if (pos == last) {
                // The String(byte[], int) constructor with a high byte of 0 turns each byte into
                // the char 0 to 255 with that low byte. intern then returns the shared instance.
                return new String(out, 0).intern();
            }
            pos++;
            value = value + table[index] + 6;
        }
    }

    public abstract static class Bounds<A, T> {

    }

    public enum Gender {
        UNKNOWN(0),
        MALE(1),
        FEMALE(2);

        private final int value;

        private Gender(int value) {
            this.value = value;
        }

        /**
         * Example: fromValue(2) gives FEMALE, while 0, 3 or -1 all give UNKNOWN.
         */
        public static Gender fromValue(int value) {
            switch (value) {
                case 1:
                    return MALE;
                case 2:
                    return FEMALE;
                default:
                    return UNKNOWN;
            }
        }
    }

    public enum Interests {
        UNKNOWN(0),
        NEGATIVE(1),
        POSITIVE(2);

        private final int value;

        private Interests(int value) {
            this.value = value;
        }

        public static Interests fromValue(int value) {
            switch (value) {
                case 1:
                    return NEGATIVE;
                case 2:
                    return POSITIVE;
                default:
                    return UNKNOWN;
            }
        }
    }

    public enum Smoking {
        UNKNOWN(0),
        NEGATIVE(1),
        POSITIVE(2);

        private final int value;

        private Smoking(int value) {
            this.value = value;
        }

        public static Smoking fromValue(int value) {
            switch (value) {
                case 1:
                    return NEGATIVE;
                case 2:
                    return POSITIVE;
                default:
                    return UNKNOWN;
            }
        }
    }

}
