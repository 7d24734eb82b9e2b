/*
 * Function object that, when invoked with a Composer, calls VenueScreen.showText with the captured
 * section text, modifier, changed flags and default mask. The flags argument of invoke is ignored.
 * The stored changed value is passed with its lowest bit set, and the default mask is passed
 * unchanged.
 */
package app.venue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SectionLambda extends Lambda implements Function2 {
    final VenueScreen venueScreen;
    final String section;
    final Modifier modifier;
    final int changed;
    final int defaultMask;

    @Override
    public Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        this.venueScreen.showText(this.section, this.modifier, composer, k1.s_2.F(this.changed | 1), this.defaultMask);
    }

    public SectionLambda(VenueScreen venueScreen, String section, Modifier modifier, int changed, int defaultMask) {
        super(2);
        this.venueScreen = venueScreen;
        this.section = section;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }
}
