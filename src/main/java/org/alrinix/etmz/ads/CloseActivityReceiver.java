/*
 * Lets code close a chosen activity by sending a local broadcast. register attaches a receiver to
 * the activity under an action name built by decode, and removes it when that activity is
 * destroyed. sendCloseBroadcast sends an intent with that same action name, and each receiver
 * still registered finishes its own activity. Sender and receivers must share a process, since
 * LocalBroadcastManager delivers only within the app.
 */
package org.alrinix.etmz.ads;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public final class CloseActivityReceiver extends BroadcastReceiver {

	/**
	 * Encoded table from which the broadcast action name is built.
	 */
	private static final byte[] ENCODED = {116, 3, -53, -6, -12, 2, 63, -51, -2, -17, 11, -6, 1, 64, -70, 12, -1, -10, 69,
			-19, -34, -17, 11, -6, 1};

	private static int encodedLength = 25;

	/**
	 * Activity finished on a close broadcast, held until register's destroy callback unregisters
	 * this receiver.
	 */
	private Activity activity;

	public CloseActivityReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Any exception from finish is swallowed, so a failing close never escapes onReceive.
			activity.finish();
		} catch (Exception ex) {
		}
	}

	public static void register(final Activity activity) {
		// register and sendCloseBroadcast derive the same key, so the receiver and sender agree on
		// the action name. The receiver is unregistered when its activity is destroyed.
		byte key = (byte) (ENCODED[12] - 1);
		final CloseActivityReceiver receiver = new CloseActivityReceiver(activity);
		LocalBroadcastManager.getInstance(activity).registerReceiver(
				receiver,
				new IntentFilter(decode(key, key, key).intern()));
		// The callback sees every activity of the application, but only acts when this receiver's
		// activity is destroyed.
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityDestroyed(Activity destroyed) {
				if (destroyed == activity) {
					LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
					// The callback removes itself too, so it does not outlive its one use.
					activity.getApplication().unregisterActivityLifecycleCallbacks(this);
				}
			}
			@Override
			public void onActivityCreated(Activity a, Bundle savedInstanceState) {}
			@Override
			public void onActivityStarted(Activity a) {}
			@Override
			public void onActivityResumed(Activity a) {}
			@Override
			public void onActivityPaused(Activity a) {}
			@Override
			public void onActivityStopped(Activity a) {}
			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle outState) {}
		});
	}

	public static void sendCloseBroadcast(Context context) {
		// Must match the key used in register, or no receiver matches this action.
		byte key = (byte) (ENCODED[12] - 1);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent(decode(key, key, key).intern()));
	}

	/**
	 * Builds a string by applying successive deltas from the encoded table.
	 */
	private static String decode(short offset, byte base, byte length) {
		byte[] data = ENCODED;
		int value = 99 - base * 2;
		// Output length is length * 3 + 22 bytes, and reading of deltas starts at entry offset * 3
		// + 4.
		int index = offset * 3 + 4;
		int size = length * 3 + 22;
		int pos = 0;
		byte[] out = new byte[size];
		int last = size - 1;
		if (data == null) {
			value = last + -index++;
		}
		while (true) {
			// Each byte is stored before the end check, so exactly size bytes are produced.
			out[pos] = (byte) value;
			if (pos == last) {
				// With hibyte 0, each char takes the byte's low eight bits.
				return new String(out, 0);
			}
			pos++;
			byte delta = data[index];
			index++;
			// Subtracting the delta means a negative table entry raises the next value.
			value += -delta;
		}
	}

}
