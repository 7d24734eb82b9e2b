/*
 * Click handler for a single level row in the dropdown menu.
 */
package app.venue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LevelOptionClick extends Lambda implements Function0<Unit> {
    final k1.g1_2 $dropdownExpanded;
    final b2.i_2 $focusManager;
    final Function1<Level2, Unit> $onLevelChange;
    final Level2 $option;

    @SuppressWarnings("unchecked")
    public LevelOptionClick(Function1<? super Level2, Unit> onLevelChange, Level2 level2, b2.i_2 focusManager, k1.g1_2 dropdownExpanded) {
        super(0);
        this.$onLevelChange = (Function1<Level2, Unit>) onLevelChange;
        this.$option = level2;
        this.$focusManager = focusManager;
        this.$dropdownExpanded = dropdownExpanded;
    }

    @Override
    public Unit invoke() {
        selectOption();
        return Unit.INSTANCE;
    }

    /**
     * Order matters: the chosen level is reported through onLevelChange first, then the menu is
     * collapsed, then b2.i_2.a runs on the focus manager. If onLevelChange throws, the menu stays
     * open and the focus call never happens.
     */
    public final void selectOption() {
        this.$onLevelChange.invoke(this.$option);
        VenueScreen.setLevelDropdownExpanded(this.$dropdownExpanded, false);
        b2.i_2.a(this.$focusManager);
    }
}
