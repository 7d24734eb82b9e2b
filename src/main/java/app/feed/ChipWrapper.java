/*
 * Deferred call that re-renders a settings toggle row through SettingsComposables.ToggleRow, using
 * the arguments captured at construction. When invoked with a composer, it replays that call
 * unchanged except for the flags. The stored changed value is passed with its lowest bit set
 * through ComposeUtils.updateChangedFlags, and $default is forwarded untouched. The generic invoke
 * unboxes the composer and the int, then returns Unit.INSTANCE.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import core.Unit;
import graphics.Color2;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;
import settings.SettingsComposables;
import vector.DialogIcon;

public final class ChipWrapper extends LambdaBase implements Function2 {
    final int changed;
    final boolean checkedState;
    final int $default;
    final DialogIcon icon;
    final Color2 iconTint;
    final Function1<Boolean, Unit> onClick;
    final Modifier modifier;
    final int text;
    final Integer subText;

    public ChipWrapper(int i, Modifier uiModifier, Integer num, DialogIcon dialogIcon, Color2 color, boolean z,
            Function1<? super Boolean, Unit> function1, int i2, int i3) {
        super(2);
        this.text = i;
        this.modifier = uiModifier;
        this.subText = num;
        this.icon = dialogIcon;
        this.iconTint = color;
        this.checkedState = z;
        this.onClick = (Function1<Boolean, Unit>) function1;
        this.changed = i2;
        this.$default = i3;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int intValue) {
        // The int argument given to invoke is not used; only the captured changed value feeds the
        // flags passed to ToggleRow.
        SettingsComposables.ToggleRow(text, modifier, subText, icon, iconTint, checkedState, onClick, composer,
                ComposeUtils.updateChangedFlags(changed | 1), $default);
    }
}
