/*
 * Calls NextUpGlanceWidget.Content again with the receiver, state and changed flags captured when
 * this object was created.
 */
package app.nextup.widget;

import androidx.compose.runtime.Composer;

import core.Unit;

import kotlin.jvm.functions.Function2;

import snapshots.ComposeUtils;

import support.LambdaBase;

public final class DateNavigatorWrapper extends LambdaBase implements Function2 {
    final int changed;
    final NextUpGlanceWidget receiver;
    final NextUpWidgetState state;

    public DateNavigatorWrapper(NextUpGlanceWidget receiver, NextUpWidgetState NextUpWidget, int i) {
        super(2);
        this.receiver = receiver;
        this.state = NextUpWidget;
        this.changed = i;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The incoming int is ignored. Bit 0 is set on the saved flags before
        // ComposeUtils.updateChangedFlags adjusts them.
        this.receiver.Content(this.state, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
    }
}
