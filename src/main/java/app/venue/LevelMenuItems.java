/*
 * Composable menu content that emits one selectable row for each Level2 entry, in the order
 * getEntries() returns them. Each row's label comes from LevelOptionLabel, and its click from a
 * LevelOptionClick bound to that row's level, the shared onLevelChange callback, the focus manager
 * and the dropdown state.
 */
package app.venue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import k0.d2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LevelMenuItems extends Lambda implements Function3<k0.e0_2, Composer, Integer, Unit> {
    final k1.g1_2 $dropdownExpanded;
    final b2.i_2 $focusManager;
    final Function1<Level2, Unit> $onLevelChange;

    @SuppressWarnings("unchecked")
    public LevelMenuItems(Function1<? super Level2, Unit> onLevelChange, b2.i_2 focusManager, k1.g1_2 dropdownExpanded) {
        super(3);
        this.$onLevelChange = (Function1<Level2, Unit>) onLevelChange;
        this.$focusManager = focusManager;
        this.$dropdownExpanded = dropdownExpanded;
    }

    @Override
    public Unit invoke(k0.e0_2 menuScope, Composer composer, Integer num) {
        invoke(menuScope, composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(k0.e0_2 ExposedDropdownMenu, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(ExposedDropdownMenu, "$this$ExposedDropdownMenu");
        // Skips the item loop when the masked flags match and composer.q() holds.
        if ((changed & 81) == 16 && composer.q()) {
            composer.z();
            return;
        }
        Function1<Level2, Unit> onLevelChange = this.$onLevelChange;
        b2.i_2 focusManager = this.$focusManager;
        k1.g1_2 dropdownExpanded = this.$dropdownExpanded;
        // A fresh LevelOptionClick is built for each level on every pass instead of being cached,
        // so each handler carries the callback and state objects of the current pass. Every row
        // gets the same four padding values, 16, 8, 16 and 8.
        for (final Level2 level2 : Level2.getEntries()) {
            s1.e_2 optionLabel = ComposableLambdaKt.b(958539228, new LevelOptionLabel(level2), composer);
            LevelOptionClick optionClick = new LevelOptionClick(onLevelChange, level2, focusManager, dropdownExpanded);
            f1.q_2.b(optionLabel, optionClick, null, null, null, false, null, new d2_2(16, 8, 16, 8), null, composer, 12582918, 380);
        }
    }
}
