/*
 * Parses the JSON array bundled as a raw resource into App objects, one per entry, in file order.
 */
package org.alrinix.etmz.ads;

import android.content.Context;

import com.android.crosspromote.model.App;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the promoted apps from the list that ships in res/raw.
 */
public class AppListLoader {

    public static List<App> loadApps(Context context) {
        try {
            InputStream in = context.getResources().openRawResource(R.raw.promoted_apps);
            // The \\A delimiter makes the Scanner return the whole stream as one token. An empty
            // resource throws, which ends up in the catch below.
            JSONArray entries = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            List<App> apps = new ArrayList<>();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                // Every entry needs package, shown, imageLimit and online. One missing or mistyped
                // key fails the whole list.
                apps.add(new App(entry.getString("package"), entry.getBoolean("shown"),
                        entry.getInt("imageLimit"), entry.getBoolean("online")));
            }
            return apps;
        } catch (Exception e) {
            // Any failure becomes an unchecked IllegalStateException, and no partial list is
            // returned.
            throw new IllegalStateException(e);
        }
    }

}
