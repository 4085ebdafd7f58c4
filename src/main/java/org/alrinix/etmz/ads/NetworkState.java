package org.alrinix.etmz.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Turns the active network into one int: 0 when there is none, otherwise the platform type plus
 * one.
 */
public class NetworkState {

    /**
     * The active network's platform type plus one, so that a mobile network (type 0) counts too,
     * or 0 when no network is connected.
     */
    public static int getActiveType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected also gives 0. A connected Wi-Fi network,
        // platform type 1, gives 2.
        return info == null || !info.isConnected() ? 0 : info.getType() + 1;
    }

}
