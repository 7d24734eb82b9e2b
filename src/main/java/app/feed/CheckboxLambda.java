/*
 * Stores the arguments of one CheckboxComponents.Checkbox call and replays that call each time the
 * two-argument invoke runs, after casting the raw Composer and Number arguments for the typed
 * invoke.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import controls.CheckboxComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda wrapper converting Checkbox() into (Composer, Int) -> Unit form.
 */
public final class CheckboxLambda extends Lambda implements Function2 {
    final Modifier modifier;

    final boolean checked;

    final boolean enabled;

    /**
     * Listener handed to the checkbox as given; the constructor only casts the wildcard-typed
     * argument to Function1 of Boolean and does not wrap it.
     */
    final Function1<Boolean, Unit> onCheckedChange;

    final int changedFlags;

    final int defaultFlags;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // The flags passed on come from the captured fields: changedFlags with its lowest bit set
        // (0 becomes 1) and defaultFlags unchanged.
        CheckboxComponents.Checkbox(this.modifier, this.checked, this.enabled, this.onCheckedChange, composer, k1.s_2.F(this.changedFlags | 1), this.defaultFlags);
    }

    public CheckboxLambda(Modifier $modifier, boolean $checked, boolean $enabled, Function1<? super Boolean, Unit> $onCheckedChange, int $changed, int $defaultFlags) {
        super(2);
        this.modifier = $modifier;
        this.checked = $checked;
        this.enabled = $enabled;
        this.onCheckedChange = (Function1<Boolean, Unit>) $onCheckedChange;
        this.changedFlags = $changed;
        this.defaultFlags = $defaultFlags;
    }
}
