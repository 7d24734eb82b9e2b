/*
 * Calls SettingsComposables.SettingsScreen again with the sign-in flag, settings state, action
 * callback and change flags captured at construction; the flags passed to invoke are not used.
 */
package app.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import eb.SettingsComposables;
import fy.i0_2;
import uy.m_2;

public final class SettingsScreenContent extends m_2 implements Function2<Composer, Integer, i0_2> {
    final boolean isSignedIn;
    final SettingsState settingsUiState;
    final Function1<LibrariesAction, i0_2> onAction;
    final int changed;

    @Override
    public i0_2 invoke(Composer $supervisor, Integer $changed) {
        invoke($supervisor, $changed.intValue());
        return i0_2.a;
    }

    public final void invoke(Composer $supervisor, int $changed) {
        // The lowest bit is set before k1.s_2.F transforms the flags, so a stored value of 0
        // enters F as 1.
        int updatedChanged = k1.s_2.F(changed | 1);
        SettingsComposables.SettingsScreen(isSignedIn, settingsUiState, onAction, $supervisor, updatedChanged);
    }

    public SettingsScreenContent(final boolean isSignedIn, final SettingsState settingsUiState, final Function1<? super LibrariesAction, i0_2> onAction, final int changed) {
        super(0x2);
        this.isSignedIn = isSignedIn;
        this.settingsUiState = settingsUiState;
        // The unchecked cast narrows the wildcard type so the callback can be passed straight to
        // SettingsScreen.
        this.onAction = (Function1<LibrariesAction, i0_2>) onAction;
        this.changed = changed;
    }
}
