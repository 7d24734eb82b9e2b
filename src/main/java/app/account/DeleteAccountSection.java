/*
 * Shows a "Delete Account" settings item and, after it is clicked, a delete-account alert. A
 * boolean state and two lambdas are kept in composer slots so they survive recomposition. The
 * item's click sets the flag true, the alert's dismiss sets it false, and the alert also receives
 * onAction.
 */
package app.account;

import androidx.compose.runtime.Composer;

import eb.SettingsComposables;
import fy.i0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import uy.m_2;

public final class DeleteAccountSection extends m_2 implements Function2<Composer, Integer, i0_2> {
    final Function1<LibrariesAction, i0_2> onAction;

    @Override
    public i0_2 invoke(Composer $supervisor, Integer $changed) {
        invoke($supervisor, $changed.intValue());
        return i0_2.a;
    }

    public final void invoke(Composer $supervisor, int $changed) {
        if (($changed & 0xb) == 0x2 && $supervisor.q()) {
            $supervisor.z();
            return;
        }
        // On the first pass the slot holds the empty marker k1.m_2.a, so a state starting at false
        // is created and stored with H. Later passes read back the same state, which keeps the
        // flag between passes.
        $supervisor.startReplaceGroup(-601863419);
        Object promptState = $supervisor.e();
        k1.z0 empty = k1.m_2.a;
        if (promptState == empty) {
            promptState = k1.s_2.v(Boolean.FALSE, k1.z0.i);
            $supervisor.H(promptState);
        }
        k1.g1_2 promptDeleteAccountAlert = (k1.g1_2) promptState;
        $supervisor.G();
        $supervisor.startReplaceGroup(-601858298);
        // The click lambda is cached the same way, so the same instance goes to SettingsItem on
        // each pass.
        Object showAlert = $supervisor.e();
        if (showAlert == empty) {
            showAlert = (Function0<i0_2>) () -> {
                promptDeleteAccountAlert.setValue(true);
                return i0_2.a;
            };
            $supervisor.H(showAlert);
        }
        Function0<i0_2> onDeleteClick = (Function0<i0_2>) showAlert;
        $supervisor.G();
        SettingsComposables.SettingsItem(
                "Delete Account",
                null,
                null,
                onDeleteClick,
                null,
                $supervisor,
                0xc06,
                0x16
        );
        // The alert and its dismiss lambda are composed only while the flag is true; the cached
        // lambda lives in a group entered only then.
        if ((Boolean) promptDeleteAccountAlert.getValue()) {
            $supervisor.startReplaceGroup(-601853401);
            Object hideAlert = $supervisor.e();
            if (hideAlert == empty) {
                hideAlert = (Function0<i0_2>) () -> {
                    promptDeleteAccountAlert.setValue(false);
                    return i0_2.a;
                };
                $supervisor.H(hideAlert);
            }
            Function0<i0_2> onAlertDismiss = (Function0<i0_2>) hideAlert;
            $supervisor.G();
            SettingsComposables.DeleteAccountAlert(
                    onAlertDismiss,
                    onAction,
                    $supervisor,
                    0x6
            );
        }
    }

    /**
     * The unchecked cast narrows the wildcard type so onAction can be handed to
     * DeleteAccountAlert.
     */
    public DeleteAccountSection(final Function1<? super LibrariesAction, i0_2> onAction) {
        super(0x2);
        this.onAction = (Function1<LibrariesAction, i0_2>) onAction;
    }
}
