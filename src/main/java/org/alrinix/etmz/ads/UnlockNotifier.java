/*
 * Depending on the si3 integer resource, either posts a notification or shows UnlockPrompt. A
 * value of zero posts the notification, and any other value shows the prompt. Tapping or
 * dismissing the notification sends a broadcast limited to this package, with a different action
 * for each.
 */
package org.alrinix.etmz.ads;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

public class UnlockNotifier {

    public static void show(Context context) {
        if (!isEnabled(context)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(context.getString(R.string.unlock_notification_title));
            builder.setContentText(context.getString(R.string.unlock_notification_content));
            builder.setOnlyAlertOnce(true);
            builder.setSmallIcon(smallIcon(builder));
            builder.setDeleteIntent(buildIntent(context, "notification_cancelled"));
            builder.setContentIntent(buildIntent(context, "notification_clicked"));
            builder.setAutoCancel(true);
            // Notification id 0 is fixed, so a later call replaces the earlier notification
            // instead of adding a second one.
            NotificationManagerCompat.from(context).notify(0, builder.build());
        }
        else {
            UnlockPrompt.show(context);
        }
    }

    private static PendingIntent buildIntent(Context context, String broadcastAction) {
        // Both intents use request code 0 but different actions, so they remain separate
        // PendingIntents. FLAG_CANCEL_CURRENT replaces an earlier one with the same action.
        return PendingIntent.getBroadcast(context,
                0,
                new Intent(broadcastAction).setPackage(context.getPackageName()),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private static int smallIcon(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= 21) {
            // The accent color is set only from API 21 on; both branches return the same icon.
            builder.setColor(0x8000);
            return R.drawable.ic_launcher;
        }
        else {
            return R.drawable.ic_launcher;
        }
    }

    private static boolean isEnabled(Context context) {
        return context.getResources().getInteger(R.integer.si3) != 0;
    }

}
