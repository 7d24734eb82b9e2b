/*
 * Composable content for the text part of an event banner, built from the captured EventItem. It
 * optionally shows a tonight chip, then the title, then the subtitle when that is not blank. All
 * text uses the current text colour from LocalConcertoColours. When the flag test passes and the
 * composer may skip, the whole body is skipped instead.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import java.util.Locale;

import artist.WebViewComposables;
import chips.FlexLayouts;
import core.Unit;
import eventmodel.EventItem;
import graphics.Color2;
import jvm.Intrinsics;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function3;
import layout.ColumnScope;
import layout.Spacer;
import material.TextComponents;
import strings.StringUtils;
import textalign.TextAlign;
import textstyle.ObjectKey;
import ui.theme.LocalConcertoColours;
import app.toolbar.ToolbarKt;
import typography.TypeScale;
import ui.ModifierCompanion;
import vector.IconResolver;
import vector.VectorIcon;

public final class EventBannerSubtitle extends LambdaBase implements Function3 {
    final EventItem event;

    public EventBannerSubtitle(EventItem eventItem) {
        super(3);
        event = eventItem;
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o4) {
        invoke((ColumnScope) o1, (Composer) o2, ((Number) o4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope ArtistBanner, Composer composer, int intValue) {
        Intrinsics.checkNotNullParameter(ArtistBanner, "$this$ArtistBanner");
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Keeps the conditional chip and its spacer inside one replaceable group, closed
            // before the title is emitted.
            composer.startReplaceGroup(-1446116639);
            boolean isTonight = event.isTonight;
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            if (isTonight) {
                VectorIcon icon = IconResolver.rememberPainter(WebViewComposables.tonightIcon(), composer);
                // Upper-casing with Locale.ROOT makes the label independent of the device's
                // default locale rules.
                String label = ToolbarKt.stringResource(composer, com.yinzcam.venues.sba.R.string.tonight)
                        .toUpperCase(Locale.ROOT);
                // The chip text uses the theme text colour; its background is the theme accent
                // colour passed through Color2.copy with 0.8.
                FlexLayouts.IconTextChip(icon, label, LocalConcertoColours.current(composer).textColour,
                        Color2.copy(0.8F, LocalConcertoColours.current(composer).accentColour), null, null, null,
                        composer, 8, 112);
                // The 16 spacer separating the chip from the title is rendered only when the chip
                // is.
                Spacer.render(composer, androidx.compose.foundation.layout.c_2.f(modifier, 16));
            }
            composer.endReplaceGroup();
            String title = event.title;
            long textColour = LocalConcertoColours.current(composer).textColour;
            TypeScale typography = LocalConcertoColours.typography;
            ObjectKey titleStyle = (ObjectKey) typography.title;
            TextComponents.Text(title, null, textColour, 0L, null, null, null, 0L, null, new TextAlign(3), 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 0, 0, 65018);
            // When StringUtils.isBlank reports the subtitle as blank, neither the 8 spacer nor its
            // text is emitted, so the banner ends at the title.
            if (!StringUtils.isBlank(event.subtitle)) {
                Spacer.render(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8));
                TextComponents.Text(event.subtitle, null, LocalConcertoColours.current(composer).textColour, 0L,
                        null, null, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null,
                        (ObjectKey) typography.body, composer, 0, 0, 65018);
            }
        }
    }
}
