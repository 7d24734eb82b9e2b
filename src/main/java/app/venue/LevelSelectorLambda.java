/*
 * Function object that, when invoked with a Composer, calls VenueScreen.showLevelDropdown with the
 * level, change callback and changed flags it captured. The flags argument given to invoke is
 * ignored, and the stored changed value is always forwarded with its lowest bit set.
 */
package app.venue;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LevelSelectorLambda extends Lambda implements Function2 {
    final VenueScreen venueScreen;
    final Level2 selectedLevel;
    final Function1<Level2, Unit> onLevelChange;
    final int changed;

    @Override
    public Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        venueScreen.showLevelDropdown(selectedLevel, onLevelChange, composer, k1.s_2.F(changed | 1));
    }

    public LevelSelectorLambda(VenueScreen venueScreen, Level2 level, Function1<? super Level2, Unit> onLevelChange, int changed) {
        super(2);
        this.venueScreen = venueScreen;
        this.selectedLevel = level;
        this.onLevelChange = (Function1<Level2, Unit>) onLevelChange;
        this.changed = changed;
    }
}
