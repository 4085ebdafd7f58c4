/*
 * Opens the store app's page for a package.
 */
package org.alrinix.etmz.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PromoteIntents {

    /**
     * Opens the store app's details page for the package, as a new task.
     */
    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
