/*
 * Deferred call that runs VenueScreen.showLocationSheet again with the Loaded state, the action
 * callback and the flags captured when this object was created.
 */
package app.venue;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VenueScreenWrapper extends Lambda implements Function2<Composer, Integer, Unit> {
    final int $$changed;
    final Function1<SearchAction2, Unit> $onAction;
    final VenueScreen $venueScreen;
    final Loaded $state;

    @SuppressWarnings("unchecked")
    public VenueScreenWrapper(VenueScreen venueScreen, Loaded loaded, Function1<? super SearchAction2, Unit> onAction, int changed) {
        super(2);
        this.$venueScreen = venueScreen;
        this.$state = loaded;
        this.$onAction = (Function1<SearchAction2, Unit>) onAction;
        this.$$changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        VenueScreen venueScreen = this.$venueScreen;
        Loaded loaded = this.$state;
        Function1<SearchAction2, Unit> onAction = this.$onAction;
        int parentChanged = this.$$changed;
        // The changed argument passed in is not used. Instead the captured parentChanged gets its
        // lowest bit set and is passed through k1.s_2.F, and that result is what showLocationSheet
        // receives.
        venueScreen.showLocationSheet(loaded, onAction, composer, k1.s_2.F(parentChanged | 1));
    }
}
