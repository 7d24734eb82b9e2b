/*
 * Column content for an ArtistBanner that shows the captured event's title and, depending on
 * l10.s_2.Z0, its subtitle. Both use the theme's primary colour and o3.i_2(3), and are styled with
 * titleStyle and subtitleStyle respectively.
 */
package app.artist.overlay;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import eventmodel.EventItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.theme.LocalConcertoColours;

public final class EventHeaderContent extends Lambda implements Function3 {
    final EventItem event;

    public EventHeaderContent(EventItem eventItem) {
        super(3);
        this.event = eventItem;
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        invoke((k0.e0_2) o1, (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(k0.e0_2 columnScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter((Object) columnScope, "$this$ArtistBanner");
        // Unlike ArtistBannerContent, it never asks the composer about the scope; it skips only
        // when i masked by 81 equals 16 and the composer allows skipping.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            f1.mb_2.b(this.event.title, null, LocalConcertoColours.colors(composer).primary, 0L, null, null, null, 0L, null, new o3.i_2(3), 0L, 0, false, 0, 0, null, (TextStyle) LocalConcertoColours.typography.titleStyle, composer, 0, 0, 65018);
            // The subtitle and the item built with 8 before it are both left out when l10.s_2.Z0
            // returns true for the subtitle, so no spacing item follows a lone title.
            if (!l10.s_2.Z0(this.event.subtitle)) {
                k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(w1.o.b, 8));
                f1.mb_2.b(this.event.subtitle, null, LocalConcertoColours.colors(composer).primary, 0L, null, null, null, 0L, null, new o3.i_2(3), 0L, 0, false, 0, 0, null, (TextStyle) LocalConcertoColours.typography.subtitleStyle, composer, 0, 0, 65018);
            }
        }
    }
}
