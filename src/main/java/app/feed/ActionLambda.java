/*
 * Holds every argument of a SettingsComposables.TextButtonNoTint call so that the call can be run
 * again later with a new Composer. The untyped two-argument invoke unboxes the integer, forwards
 * it to the typed invoke and returns Unit. The typed invoke then repeats the call with the stored
 * values and ignores its own integer argument.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import eb.SettingsComposables;
import fy.Unit;
import uy.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda extends Lambda implements Function2 {
    final String text;
    final Modifier modifier;
    final String subText;
    final i2.g_2 icon;
    final Function0<Unit> onClick;
    final Function2<Composer, Integer, Unit> content;
    final int changed;
    final int defaultFlags;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxing through Number accepts any boxed numeric type. A null or a non-Number second
        // argument fails here.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ActionLambda(String text, Modifier modifier, String subText, i2.g_2 icon, Function0<Unit> onClick, Function2<? super Composer, ? super Integer, Unit> content, int changed, int defaultFlags) {
        super(2);
        this.text = text;
        this.modifier = modifier;
        this.subText = subText;
        this.icon = icon;
        this.onClick = onClick;
        this.content = (Function2<Composer, Integer, Unit>) content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public final void invoke(Composer composer, int it) {
        // The stored changed flags get their low bit set before k1.s_2.F sees them, while
        // defaultFlags is passed on exactly as it was captured.
        SettingsComposables.TextButtonNoTint(this.text, this.modifier, this.subText, this.icon, this.onClick, this.content, composer, k1.s_2.F(this.changed | 1), this.defaultFlags);
    }
}
