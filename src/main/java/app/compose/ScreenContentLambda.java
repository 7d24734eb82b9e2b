package app.compose;

import androidx.compose.runtime.Composer;

import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedScreenKt;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.QuickLoginScreenKt;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.LegacyModernAccountsScreenKt;
import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialogKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.NoTicketsAvailableKt;

import kotlin.jvm.functions.Function2;

/**
 * Adapts five parameterless composable entry points to the Function2 shape that Compose uses for
 * content, which takes a Composer and an int. The type chosen at construction picks the target,
 * and the captured changed value is passed to it along with the Composer and the incoming int.
 */
public final /* synthetic */ class ScreenContentLambda implements Function2 {
    public final /* synthetic */ int type;
    public final /* synthetic */ int changed;

    /**
     * The parameters are stored crosswise, with the first becoming changed and the second becoming
     * type, so callers must pass them in that order.
     */
    public /* synthetic */ ScreenContentLambda(int i, int i2) {
        this.type = i2;
        this.changed = i;
    }

    // Runs the composable selected by type.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument arrives boxed as an Integer and is unboxed here; a null or a
        // non-Integer would throw.
        int iIntValue = ((Integer) obj2).intValue();
        switch (this.type) {
            case 0:
                return ProgressDialogKt.rerunProgressDialog(this.changed, composer, iIntValue);
            case 1:
                return FederatedScreenKt.invokePreviewFederatedScreen(this.changed, composer, iIntValue);
            case 2:
                return NoTicketsAvailableKt.invokeNoTicketsAvailable(this.changed, composer, iIntValue);
            case 3:
                return QuickLoginScreenKt.previewQuickLoginScreenEntry(this.changed, composer, iIntValue);
            default:
                return LegacyModernAccountsScreenKt.previewScreenEntry(this.changed, composer, iIntValue);
        }
    }
}
