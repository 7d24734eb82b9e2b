/*
 * Zero-argument callback that collapses the level dropdown by writing false into the captured
 * expanded state through VenueScreen.setLevelDropdownExpanded; LevelDropdownField passes it to the
 * menu as its close handler.
 */
package app.venue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseDropdownAction extends Lambda implements Function0<Unit> {
    final k1.g1_2 $dropdownExpanded;

    public CloseDropdownAction(k1.g1_2 dropdownExpanded) {
        super(0);
        this.$dropdownExpanded = dropdownExpanded;
    }

    @Override
    public Unit invoke() {
        closeDropdown();
        return Unit.INSTANCE;
    }

    public final void closeDropdown() {
        VenueScreen.setLevelDropdownExpanded(this.$dropdownExpanded, false);
    }
}
