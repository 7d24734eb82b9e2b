/*
 * Calls EventListingScreen's AlertBottomSheet again with the receiver, alert, dismiss callback and
 * change mask captured when this lambda was built. The Composer argument is passed through while
 * the incoming int is ignored; the stored mask is ORed with 1 and passed through k1.s_2.F before
 * the call.
 */
package app.events;

import androidx.compose.runtime.Composer;

import fy.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import uy.Lambda;

public final class AlertBottomSheetRecompose extends Lambda implements Function2 {
    final int $$changed;
    final AlertItem $alert;
    final Function0<Unit> $onDismissRequest;
    final EventListingScreen $tmp0_rcvr;

    public AlertBottomSheetRecompose(EventListingScreen eventListingScreen, AlertItem alertItem, Function0<Unit> function0, int changed) {
        super(2);
        this.$tmp0_rcvr = eventListingScreen;
        this.$alert = alertItem;
        this.$onDismissRequest = function0;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The second argument must be a Number or the cast throws; its value is then ignored by
        // invoke below.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        EventListingScreen._access$AlertBottomSheet(this.$tmp0_rcvr, this.$alert, this.$onDismissRequest, composer, k1.s_2.F(this.$$changed | 1));
    }
}
