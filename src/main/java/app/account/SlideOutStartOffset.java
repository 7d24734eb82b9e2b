/*
 * Singleton function returning its int argument unchanged, for example 250 gives 250. The Object
 * overload unboxes any Number first.
 */
package app.account;

import kotlin.jvm.functions.Function1;

public final class SlideOutStartOffset extends uy.m_2 implements Function1 {
    public static final SlideOutStartOffset INSTANCE = new SlideOutStartOffset();

    public SlideOutStartOffset() {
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
