/*
 * Flips the Boolean held in librariesExpanded each time it runs, so true becomes false and false
 * becomes true. A null value throws on unboxing, and a non-Boolean value throws on the cast.
 */
package app.account;

import kotlin.jvm.functions.Function0;

final public class ToggleLibrariesAction extends uy.m_2 implements Function0 {
    final k1.g1_2 librariesExpanded;

    public ToggleLibrariesAction(k1.g1_2 mutableState) {
        super(0);
        this.librariesExpanded = mutableState;
    }

    public final void invoke_2() {
        this.librariesExpanded.setValue(Boolean.valueOf(!((Boolean) this.librariesExpanded.getValue()).booleanValue()));
    }

    @Override
    public Object invoke() {
        this.invoke_2();
        return fy.i0_2.a;
    }
}
