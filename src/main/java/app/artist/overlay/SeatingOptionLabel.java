/*
 * Composable text for a premium seating option: the option's description goes through d3.o.h and
 * is passed to f1.mb_2.c with the theme's secondary colour and detailStyle.
 */
package app.artist.overlay;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import eventmodel.PremiumSeatingOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.theme.LocalConcertoColours;

public final class SeatingOptionLabel extends Lambda implements Function2 {
    final PremiumSeatingOption seatingOption;

    public SeatingOptionLabel(PremiumSeatingOption premiumSeatingOption) {
        super(2);
        this.seatingOption = premiumSeatingOption;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        invoke((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Renders unless bits 0, 1 and 3 of i equal 2 and the composer allows skipping; on the
        // skip path the description is not read at all.
        if ((i & 11) != 2 || !composer.getSkipping()) {
            int annotatedStringField = AnnotatedString.h;
            // The colour and the style are both read from LocalConcertoColours on every rendering
            // run, not held by this object.
            f1.mb_2.c(d3.o.h(this.seatingOption.description), null, LocalConcertoColours.colors(composer).secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (TextStyle) LocalConcertoColours.typography.detailStyle, composer, 0, 0, 131066);
            return;
        }
        composer.skipToGroupEnd();
    }
}
