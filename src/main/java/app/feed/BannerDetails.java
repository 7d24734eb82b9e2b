/*
 * Lays out the text column of a carousel banner for one EventItem: an optional tonight badge, the
 * title, an optional subtitle and fixed-size elements between them. Each optional block sits in
 * its own replace group, opened and closed whether or not the block is emitted, so the group
 * structure is the same for every event. Colours come from LocalConcertoColours.currentColours and
 * text styles from coloursLocal.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import app.toolbar.ToolbarKt;

import d3.l2_2;

import eventmodel.EventItem;

import f1.mb_2;

import fd.WebViewComposables;

import kotlin.jvm.functions.Function3;

import lh.FlexLayouts;

import java.util.Locale;

import ui.theme.LocalConcertoColours;

public final class BannerDetails extends uy.Lambda implements Function3 {
    final EventItem $event;

    public BannerDetails(EventItem eventItem) {
        super(3);
        this.$event = eventItem;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object num) {
        invoke((k0.e0_2) scope, (Composer) composer, ((Number) num).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(k0.e0_2 scope, Composer composer, int i) {
        uy.Intrinsics.checkNotNullParameter(scope, "$this$ArtistBanner");
        // When the masked bits equal 16 and the composer reports skipping, nothing is emitted.
        // Otherwise the whole column is built again.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        composer.startReplaceGroup(419538918);
        boolean z = this.$event.isTonight;
        w1.o modifier = w1.o.b;
        if (z) {
            i2.m0_2 c = i2.b_2.c(WebViewComposables.tonightIcon(), composer);
            // The tonight label is upper-cased with Locale.ROOT, so its casing does not depend on
            // the device locale.
            String upperCase = ToolbarKt.stringResource(composer, com.yinzcam.venues.sba.R.string.tonight).toUpperCase(Locale.ROOT);
            uy.Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            FlexLayouts.IconBadge(c, upperCase, LocalConcertoColours.currentColours(composer).foreground, d2.u_2.b(0.8f, LocalConcertoColours.currentColours(composer).background), null, null, null, composer, 8, 112);
            // The 16-sized element is inside the isTonight branch, so it appears only together
            // with the badge.
            k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 16));
        }
        composer.endReplaceGroup();
        String str = this.$event.title;
        long j = LocalConcertoColours.currentColours(composer).foreground;
        l2_2 titleStyle = (l2_2) LocalConcertoColours.coloursLocal.titleStyle;
        mb_2.b(str, null, j, 0L, null, null, null, 0L, null, new o3.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65018);
        composer.startReplaceGroup(419562185);
        // The subtitle and the 8-sized element before it are added only when l10.s_2.Z0 returns
        // false for the subtitle.
        if (!l10.s_2.Z0(this.$event.subtitle)) {
            k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8));
            String str2 = this.$event.subtitle;
            long j2 = LocalConcertoColours.currentColours(composer).foreground;
            l2_2 subtitleStyle = (l2_2) LocalConcertoColours.coloursLocal.subtitleStyle;
            mb_2.b(str2, null, j2, 0L, null, null, null, 0L, null, new o3.i_2(3), 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65018);
        }
        composer.endReplaceGroup();
        // The 88-sized element closes the column for every event, whatever the two optional blocks
        // did.
        k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 88));
    }
}
