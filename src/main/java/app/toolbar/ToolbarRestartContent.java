/*
 * Lambda that ToolbarContent stores on its scope. When invoked with a composer, it calls
 * ToolbarContent again with the captured configuration and callbacks.
 */
package app.toolbar;

import androidx.compose.runtime.Composer;

import k1.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ToolbarRestartContent extends Lambda implements Function2 {
    final ToolbarConfiguration toolbar;
    final Function0<Unit> onBackButtonPressed;
    final Function0<Unit> onCloseButtonPressed;
    final int changed;

    public ToolbarRestartContent(ToolbarConfiguration toolbarConfiguration, Function0<Unit> onBackButtonPressed, Function0<Unit> onCloseButtonPressed, int i) {
        super(2);
        this.toolbar = toolbarConfiguration;
        this.onBackButtonPressed = onBackButtonPressed;
        this.onCloseButtonPressed = onCloseButtonPressed;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The captured flags are ORed with 1 before s_2.F, so bit 0 is always set on the rerun;
        // for changed = 6, F receives 7.
        ToolbarKt.ToolbarContent(this.toolbar, this.onBackButtonPressed, this.onCloseButtonPressed, (Composer) obj, s_2.F(this.changed | 1));
        return Unit.INSTANCE;
    }
}
