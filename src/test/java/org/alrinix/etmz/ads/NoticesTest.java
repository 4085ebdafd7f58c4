/*
 * Runs UnlockNotifier and CloseActivityReceiver against Robolectric activities. One test checks
 * the notification that is posted. The others check that the close broadcast finishes a registered
 * activity and passes over one that was registered and then destroyed. The field builds a fresh
 * activity for each test through setup, so that activity is resumed when the test uses it.
 */
package org.alrinix.etmz.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void unlockNotifierPostsTheNotification() {
        UnlockNotifier.show(activity);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) relies on the notifier having posted at least one notification; the shadow
        // manager lists those posted during this test.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(activity.getString(R.string.unlock_notification_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.drawable.ic_launcher, notification.icon);
    }

    @Test
    public void closeBroadcastFinishesTheRegisteredActivity() {
        CloseActivityReceiver.register(activity);
        CloseActivityReceiver.sendCloseBroadcast(activity);
        // Idling the main looper delivers the pending broadcast; without it the receiver has not
        // run yet, and isFinishing is still false.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDestroyedActivityIsNoLongerRegistered() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        CloseActivityReceiver.register(controller.get());
        controller.pause().stop().destroy();
        // The broadcast goes out through the other, live activity's context, so the destroyed one
        // must have been dropped from the receiver's registrations for it to stay unfinished.
        CloseActivityReceiver.sendCloseBroadcast(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
    }
}
