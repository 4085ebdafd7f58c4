/*
 * Reports that it can run when at least one of six fixed permissions is not granted. It returns
 * false only when all six are granted.
 */
package org.alrinix.etmz.ads;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionChecker extends ConnectionCheckBase {

    /**
     * Order only decides which missing permission stops the loop first; the result does not depend
     * on it.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    public boolean canRun(Context context) throws Exception {
        for (String permission: REQUIRED_PERMISSIONS) {
            if (!hasPermission(context, permission)) {
                return true;
            }
        }

        return false;
    }

    private boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also counts as granted when this process holds the
        // permission, even outside an IPC call.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

}
