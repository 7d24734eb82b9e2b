/*
 * Singleton function mapping an int to its negation, such as 250 to -250. The Object overload
 * unboxes a Number first.
 */
package app.account;

import kotlin.jvm.functions.Function1;

public final class SlideOutEndOffset extends uy.m_2 implements Function1 {
    public static final SlideOutEndOffset INSTANCE = new SlideOutEndOffset();

    public SlideOutEndOffset() {
        super(1);
    }

    public final Integer invoke(int i) {
        return -i;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
