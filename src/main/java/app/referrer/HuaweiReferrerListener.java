/*
 * Implements the imported install referrer state listener with two empty callbacks, so the setup
 * response code and any disconnect notification are discarded.
 */
package app.referrer;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;

public final class HuaweiReferrerListener implements InstallReferrerStateListener {
    @Override // com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener
    public void onInstallReferrerServiceDisconnected() {
    }

    @Override // com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener
    public void onInstallReferrerSetupFinished(int responseCode) {
    }
}
