/*
 * Implements the imported install referrer state listener with empty callbacks; the response code
 * passed to onInstallReferrerSetupFinished is never read and disconnects do nothing.
 */
package app.referrer;

import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener;

public final class SamsungReferrerListener implements InstallReferrerStateListener {
    @Override // com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener
    public void onInstallReferrerServiceDisconnected() {
    }

    @Override // com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener
    public void onInstallReferrerSetupFinished(int responseCode) {
    }
}
