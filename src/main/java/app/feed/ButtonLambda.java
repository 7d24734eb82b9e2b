/*
 * Holds the arguments of a SettingsComposables.TextButtonWithIcon call, including the icon tint,
 * so that the call can run again against a later Composer. The untyped invoke unboxes the integer
 * and delegates to the typed invoke. The typed invoke repeats the call with the stored fields and
 * ignores the integer it receives. It differs from ActionLambda only in the extra iconTint field
 * and the composable it targets.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import eb.SettingsComposables;
import fy.Unit;
import uy.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda extends Lambda implements Function2 {
    final String text;
    final Modifier modifier;
    final String subText;
    final i2.g_2 icon;
    final d2.u_2 iconTint;
    final Function0<Unit> onClick;
    final Function2<Composer, Integer, Unit> content;
    final int changed;
    final int defaultFlags;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ButtonLambda(String text, Modifier modifier, String subText, i2.g_2 icon, d2.u_2 iconTint, Function0<Unit> onClick, Function2<? super Composer, ? super Integer, Unit> content, int changed, int defaultFlags) {
        super(2);
        this.text = text;
        this.modifier = modifier;
        this.subText = subText;
        this.icon = icon;
        this.iconTint = iconTint;
        this.onClick = onClick;
        this.content = (Function2<Composer, Integer, Unit>) content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public final void invoke(Composer composer, int it) {
        // The argument order must match TextButtonWithIcon exactly, with iconTint between icon and
        // onClick. The changed flags are ORed with 1 before k1.s_2.F.
        SettingsComposables.TextButtonWithIcon(this.text, this.modifier, this.subText, this.icon, this.iconTint, this.onClick, this.content, composer, k1.s_2.F(this.changed | 1), this.defaultFlags);
    }
}
