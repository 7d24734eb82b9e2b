/*
 * Button action that requests fine-location access and then hides the permission disclaimer.
 */
package app.venue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestPermissionAction extends Lambda implements Function0<Unit> {
    final xf.d_2 $permissionState;
    final k1.g1_2 $showPermissionDisclaimerDialog;

    public RequestPermissionAction(xf.d_2 permissionState, k1.g1_2 showPermissionDisclaimerDialog) {
        super(0);
        this.$permissionState = permissionState;
        this.$showPermissionDisclaimerDialog = showPermissionDisclaimerDialog;
    }

    @Override
    public Unit invoke() {
        requestPermission();
        return Unit.INSTANCE;
    }

    public final void requestPermission() {
        // The permission state must be an xf.a_2, or the cast throws ClassCastException. When its
        // launcher field d is null, an IllegalStateException is thrown and the disclaimer stays
        // visible; otherwise the launch call runs first and the dialog is hidden only after that
        // call returns.
        k.c_2 permissionLauncher = ((xf.a_2) this.$permissionState).d;
        if (permissionLauncher != null) {
            permissionLauncher.a("android.permission.ACCESS_FINE_LOCATION");
        } else {
            permissionLauncher = null;
        }
        if (permissionLauncher == null) {
            throw new IllegalStateException("ActivityResultLauncher cannot be null");
        }
        VenueScreen.setPermissionDisclaimerVisible(this.$showPermissionDisclaimerDialog, false);
    }
}
