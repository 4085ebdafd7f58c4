package org.alrinix.etmz.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.crosspromote.model.App;

import java.util.List;

public interface AppFilter {
    /**
     * Returns whether the given data should be accepted for the given adapter.
     */
    boolean accept(PromoteAdapterBase adapter, List data);

    /**
     * Returns whether the app is installed on this device. A null app, from an empty queue, is not
     * filtered.
     */
    static boolean isFiltered(Context context, App app) {
        if (app == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
