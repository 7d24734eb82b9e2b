/*
 * Zero-argument callback that expands the level dropdown by writing true into the captured state
 * through VenueScreen.setLevelDropdownExpanded; LevelDropdownField uses it as the field's click
 * handler.
 */
package app.venue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenDropdownAction extends Lambda implements Function0<Unit> {
    final k1.g1_2 $dropdownExpanded;

    public OpenDropdownAction(k1.g1_2 dropdownExpanded) {
        super(0);
        this.$dropdownExpanded = dropdownExpanded;
    }

    @Override
    public Unit invoke() {
        openDropdown();
        return Unit.INSTANCE;
    }

    public final void openDropdown() {
        VenueScreen.setLevelDropdownExpanded(this.$dropdownExpanded, true);
    }
}
