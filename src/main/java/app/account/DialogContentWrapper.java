/*
 * Calls SettingsComposables.SettingsDialog again with the dialog action, dismiss callback and
 * change flags captured at construction; the flags passed to invoke are not used.
 */
package app.account;

import androidx.compose.runtime.Composer;

import eb.SettingsComposables;
import fy.i0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import uy.m_2;

public final class DialogContentWrapper extends m_2 implements Function2<Composer, Integer, i0_2> {
    final ShowDialogAction showDialog;
    final Function0<i0_2> onDismissRequest;
    final int changed;

    @Override
    public i0_2 invoke(Composer $supervisor, Integer $changed) {
        invoke($supervisor, $changed.intValue());
        return i0_2.a;
    }

    public final void invoke(Composer $supervisor, int $changed) {
        // The lowest bit is set before k1.s_2.F transforms the flags; a stored value of 4 enters F
        // as 5.
        int updatedChanged = k1.s_2.F(changed | 1);
        SettingsComposables.SettingsDialog(showDialog, onDismissRequest, $supervisor, updatedChanged);
    }

    public DialogContentWrapper(final ShowDialogAction showDialog, final Function0<i0_2> onDismissRequest, final int changed) {
        super(0x2);
        this.showDialog = showDialog;
        this.onDismissRequest = onDismissRequest;
        this.changed = changed;
    }
}
