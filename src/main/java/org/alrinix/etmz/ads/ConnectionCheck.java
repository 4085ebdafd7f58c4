/*
 * Lets work run and retry when the active network type is anything but 0; skipping is never
 * requested.
 */
package org.alrinix.etmz.ads;

import android.content.Context;

public final class ConnectionCheck extends ConnectionCheckBase
{
	@Override
	public boolean canRun(Context context) {
		return hasNetwork(context);
	}

	private boolean hasNetwork(Context context) {
		return 0 != NetworkState.getActiveType(context);
	}

	@Override
	public boolean shouldRetry(Context context) {
		return hasNetwork(context);
	}

	@Override
	public boolean shouldSkip(Context context) {
		return false;
	}
}
