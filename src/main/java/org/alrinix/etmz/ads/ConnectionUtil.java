package org.alrinix.etmz.ads;

import android.content.Context;

/**
 * Any non-zero NetworkState value counts as connected, and that includes mobile networks.
 */
public class ConnectionUtil {

    public static boolean isConnected(Context context) {
        return NetworkState.getActiveType(context) != 0;
    }

}
