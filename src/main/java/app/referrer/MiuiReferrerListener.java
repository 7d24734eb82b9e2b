/*
 * Implements the imported apps-referrer state listener with empty bodies, so neither the setup
 * response code nor a disconnect has any effect.
 */
package app.referrer;

import com.miui.referrer.api.GetAppsReferrerStateListener;

public final class MiuiReferrerListener implements GetAppsReferrerStateListener {
    @Override // com.miui.referrer.api.GetAppsReferrerStateListener
    public void onGetAppsReferrerServiceDisconnected() {
    }

    @Override // com.miui.referrer.api.GetAppsReferrerStateListener
    public void onGetAppsReferrerSetupFinished(int responseCode) {
    }
}
