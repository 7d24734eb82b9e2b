/*
 * One-argument callback that writes whatever Boolean it receives into the captured dropdown state
 * through VenueScreen.setLevelDropdownExpanded.
 */
package app.venue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DropdownExpandedSetter extends Lambda implements Function1<Boolean, Unit> {
    final k1.g1_2 $dropdownExpanded;

    public DropdownExpandedSetter(k1.g1_2 dropdownExpanded) {
        super(1);
        this.$dropdownExpanded = dropdownExpanded;
    }

    /**
     * The boxed value is unboxed first, so a null Boolean throws NullPointerException before any
     * state is written.
     */
    @Override
    public Unit invoke(Boolean value) {
        invoke(value.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean expanded) {
        VenueScreen.setLevelDropdownExpanded(this.$dropdownExpanded, expanded);
    }
}
