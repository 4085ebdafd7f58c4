/*
 * Allows running only while ConnectionUtil reports no network connection.
 */
package org.alrinix.etmz.ads;

import android.content.Context;

public final class NotRatedCondition extends ConnectionCheckBase {

    @Override
    public boolean canRun(Context context) throws Exception {
        return !ConnectionUtil.isConnected(context);
    }

}
