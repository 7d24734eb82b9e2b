/*
 * Leading slot of the search field: unless the composer can skip, it passes the icon from
 * ea.a_2.F() and the stored $color to e4.b.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import f1.e4;

import kotlin.jvm.functions.Function2;

public final class SearchIcon extends uy.Lambda implements Function2 {
    final long $color;

    public SearchIcon(long j) {
        super(2);
        this.$color = j;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Unlike ClearButton, the tint is the stored $color rather than the theme foreground,
            // and no click modifier is attached.
            e4.b(ea.a_2.F(), null, null, this.$color, composer, 48, 4);
        }
    }
}
