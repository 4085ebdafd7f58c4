/*
 * Checks the run conditions against Robolectric's connectivity and permission shadows.
 * ConnectionCheck runs and retries only with a network, and NotRatedCondition runs only without
 * one. NotRatedGate stays shut on fresh preferences without skipping, and PermissionChecker runs
 * while any of the six listed permissions is missing.
 */
package org.alrinix.etmz.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConditionsTest {
    private Application context = RuntimeEnvironment.getApplication();

    private void disconnect() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkState report 0, that is no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void connectionCheckRunsOnlyWithANetwork() {
        // The default network here is a mobile one, whose platform type number is 0.
        ConnectionCheck check = new ConnectionCheck();
        // Mobile type 0 plus one gives 1, which is non-zero, so the check can run.
        assertTrue(check.canRun(context));
        // While connected, a run that fails is to be retried and not skipped.
        assertTrue(check.shouldRetry(context));
        assertFalse(check.shouldSkip(context));

        disconnect();
        // Without a network the check neither runs nor asks for a retry.
        assertFalse(check.canRun(context));
        assertFalse(check.shouldRetry(context));
    }

    @Test
    public void notRatedConditionRunsOnlyWithoutANetwork() throws Exception {
        NotRatedCondition condition = new NotRatedCondition();
        // With the default network this condition refuses to run and asks for no retry.
        assertFalse(condition.canRun(context));
        assertFalse(condition.shouldRetry(context));
        disconnect();
        assertTrue(condition.canRun(context));
    }

    @Test
    public void notRatedGateWaitsForTheSessionThreshold() {
        NotRatedGate gate = new NotRatedGate();
        // On fresh preferences the gate neither runs nor asks to be skipped.
        assertFalse(gate.canRun(context));
        assertFalse(gate.shouldSkip(context));
    }

    @Test
    public void permissionCheckerRunsWhileAPermissionIsMissing() throws Exception {
        String[] all = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};
        // With all six granted nothing is missing, so the checker does not run.
        shadowOf(context).grantPermissions(all);
        assertFalse(new PermissionChecker().canRun(context));
        // Denying just one permission is enough for canRun to turn true.
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        assertTrue(new PermissionChecker().canRun(context));
    }
}
