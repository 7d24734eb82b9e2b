/*
 * Singleton function that negates an int, so 300 becomes -300. The Object overload unboxes any
 * Number and delegates.
 */
package app.account;

import kotlin.jvm.functions.Function1;

public final class SlideInEndOffset extends uy.m_2 implements Function1 {
    public static final SlideInEndOffset INSTANCE = new SlideInEndOffset();

    public SlideInEndOffset() {
        super(1);
    }

    public final Integer invoke(int i) {
        return -i;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Number throws ClassCastException.
        return invoke(((Number) obj).intValue());
    }
}
