/*
 * Singleton identity function on ints, so 300 stays 300. The Object overload unboxes any Number
 * and delegates to the int version.
 */
package app.account;

import kotlin.jvm.functions.Function1;

public final class SlideInStartOffset extends uy.m_2 implements Function1 {
    public static final SlideInStartOffset INSTANCE = new SlideInStartOffset();

    public SlideInStartOffset() {
        super(1);
    }

    public final Integer invoke(int i) {
        return i;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
