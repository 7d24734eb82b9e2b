/*
 * Stores every argument of one cl.t1_2.L call: modifier, current text, value-change callback,
 * clear flag, clear callback, and the changed and default masks. Invoking it with a composer
 * repeats that call with the same inputs. The Object overload unboxes the Number and returns Unit.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldWrapper extends uy.Lambda implements Function2 {
    final int $$changed;
    final int $$default;
    final Modifier $modifier;
    final boolean $showClearFieldButton;
    final String $text;
    final Function1<String, fy.Unit> $onValueChange;
    final Function0<fy.Unit> $onClearFieldButtonClick;

    public SearchFieldWrapper(Modifier modifier, String str, Function1<? super String, fy.Unit> function1, boolean z, Function0<fy.Unit> function0, int i, int i2) {
        super(2);
        this.$modifier = modifier;
        this.$text = str;
        this.$onValueChange = (Function1<String, fy.Unit>) function1;
        this.$showClearFieldButton = z;
        this.$onClearFieldButtonClick = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Only the composer is new on each call. $$changed has its lowest bit set and goes through
        // k1.s_2.F, $$default is passed as stored, and the incoming i is unused.
        cl.t1_2.L(this.$modifier, this.$text, this.$onValueChange, this.$showClearFieldButton, this.$onClearFieldButtonClick, composer, k1.s_2.F(this.$$changed | 1), this.$$default);
    }
}
