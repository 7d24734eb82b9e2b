/*
 * Callback that hides the permission disclaimer by passing the captured delegate and false to
 * VenueScreen._access$VenueTabLoaded$lambda$11. It always passes false, whatever the delegate
 * currently holds.
 */
package app.venue;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class HideDisclaimerAction extends Lambda implements Function0 {
    final MutableState showPermissionDisclaimerDialogDelegate;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dismissDisclaimer();
        return Unit.INSTANCE;
    }

    public final void dismissDisclaimer() {
        VenueScreen._access$VenueTabLoaded$lambda$11(this.showPermissionDisclaimerDialogDelegate, false);
    }

    public HideDisclaimerAction(MutableState mutableState) {
        super(0);
        this.showPermissionDisclaimerDialogDelegate = mutableState;
    }
}
