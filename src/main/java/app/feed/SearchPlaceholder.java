/*
 * Placeholder slot of the search field. It shows the search string resource in a style built from
 * the theme's bodyStyle and the stored $color, and emits nothing when the composer can skip.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import app.toolbar.ToolbarKt;

import d3.l2_2;

import f1.mb_2;

import kotlin.jvm.functions.Function2;

import ui.theme.LocalConcertoColours;

public final class SearchPlaceholder extends uy.Lambda implements Function2 {
    final long $color;

    public SearchPlaceholder(long color) {
        super(2);
        this.$color = color;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        String stringResource = ToolbarKt.stringResource(composer, com.yinzcam.venues.sba.R.string.search);
        // The style starts from coloursLocal.bodyStyle through l2_2.a, with $color passed through
        // d2.u_2.b at 0.7f and i3.d0_2.n. The same $color that SearchFieldContent gives SearchIcon
        // therefore also drives this text.
        l2_2 placeholderStyle = l2_2.a((l2_2) LocalConcertoColours.coloursLocal.bodyStyle, d2.u_2.b(0.7f, this.$color), 0L, i3.d0_2.n, null, 0L, 0L, null, null, 16777210);
        // The third argument, which BannerDetails fills with the foreground colour, is 0L here, so
        // the colour comes in only through placeholderStyle.
        mb_2.b(stringResource, androidx.compose.foundation.layout.a_2.i(w1.o.b, 0), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, placeholderStyle, composer, 48, 0, 65532);
    }
}
