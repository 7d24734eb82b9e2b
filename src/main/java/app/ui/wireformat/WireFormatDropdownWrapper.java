/*
 * Re-invokes WireFormatDropdownKt.WireFormatDropdown with the stored option, callback and flags.
 */
package app.ui.wireformat;

import androidx.compose.runtime.Composer;

import app.model.WireFormatOption;

import fy.i0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uy.m_2;

public final class WireFormatDropdownWrapper extends m_2 implements Function2<Composer, Integer, i0_2> {
    final WireFormatOption $value;
    final Function1<WireFormatOption, i0_2> $updateValue;
    final int $$changed;

    @Override // kotlin.jvm.functions.Function2
    public i0_2 invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return i0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // Sets the lowest bit of $$changed before passing it through k1.s_2.F, so 0 becomes F(1);
        // the incoming i is not used.
        WireFormatDropdownKt.WireFormatDropdown(this.$value, this.$updateValue, composer, k1.s_2.F(this.$$changed | 1));
    }

    public WireFormatDropdownWrapper(WireFormatOption wireFormatOption, Function1<? super WireFormatOption, i0_2> function1, int i) {
        super(2);
        this.$value = wireFormatOption;
        this.$updateValue = (Function1<WireFormatOption, i0_2>) function1;
        this.$$changed = i;
    }
}
