/*
 * Shows a one-button dialog, and OK only dismisses it.
 */
package org.alrinix.etmz.ads;

import android.app.AlertDialog;
import android.content.Context;

public class UnlockPrompt {

    /**
     * Shows the unlock title and text in a dialog.
     */
    public static void show(Context context) {
        // The context must be able to show a window, which normally means an activity.
        new AlertDialog.Builder(context)
                .setTitle(R.string.unlock_notification_title)
                .setMessage(R.string.unlock_notification_content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

}
