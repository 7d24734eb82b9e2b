/*
 * Renders the venue sheet's header slot for each AnimatedContent target, keyed by the selected
 * Category2. With a category, it shows a tagged, clickable filter item; the title and icon come
 * from that category and theme colours fill it. Without a category, it falls back to the venue
 * search bar, using the captured screen, state, sheet and focus values. Both click callbacks are
 * stored through the composer. A new one is built only when composer.P(onAction) is true or
 * composer.e() returns the EMPTY marker; otherwise the stored instance is reused.
 */
package app.venue;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import b2.FocusManager;

import com.yinzcam.venues.sba.R;

import d0.AnimatedContentScope;

import fy.NoWhenBranchMatchedException;
import kotlin.Unit;

import i2.DialogIconPainters;
import i2.IconPainter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import cl.OneDReader;

import fd.WashroomIcons;

import app.ui2.UiUtils;

import app.feed.AnchoredDragState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import va.Icons;

import ui.theme.LocalConcertoColours;

import w1.ModifierCompanion;

import wy.TextComposables;

import xf.AccessibilityIcons;

import app.toolbar.ToolbarKt;

import yg.ModalBottomSheetComposables;

import ze.TopAppBarComposables;

import k1.ComposerEmptySlots;

public final class VenueFilterContent extends Lambda implements Function4 {
    final Function1<SearchAction2, Unit> onAction;
    /**
     * venueScreen, state, sheetState and focusManager are read only in the null-category branch,
     * which passes them to venueSearchBar.
     */
    final VenueScreen venueScreen;
    final Loaded state;
    final AnchoredDragState sheetState;
    final FocusManager focusManager;

    @Override
    public Object invoke(Object o1, Object o2, Object o3, Object o4) {
        // The fourth argument comes in boxed as a Number and is unboxed to int before the typed
        // call.
        invoke((AnimatedContentScope) o1, (Category2) o2, (Composer) o3, ((Number) o4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(
            AnimatedContentScope animatedContentScope,
            Category2 category,
            Composer composer,
            int i
    ) {
        // The name checked is the AnimatedContent receiver label; a null scope fails here.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$AnimatedContent");
        // A null category means no filter is active, so the else branch shows the search bar
        // instead of a filter item.
        if (category != null) {
            composer.startReplaceGroup(-385677467);

            // The test tag "[SBA] Venue Filter" marks this item for UI lookups.
            Modifier modifierE = c_2.e(
                    TextComposables.testTag(ModifierCompanion.INSTANCE, "[SBA] Venue Filter"), 1.0f);
            composer.startReplaceGroup(1788680475);
            boolean changedOnAction = composer.P(onAction);
            final Function1<SearchAction2, Unit> function = onAction;
            Object itn = composer.e();
            Object empty = ComposerEmptySlots.EMPTY;
            // Builds a new VenueFilterPrimaryClick only if onAction changed or no cached value
            // exists yet. For example, on recomposition with the same onAction, the cached
            // instance is cast and reused below.
            if (changedOnAction || itn == empty) {
                itn = new VenueFilterPrimaryClick(function);
                composer.H(itn);
            }

            Function0 function0 = (Function0) itn;
            composer.G();
            // This wraps the tagged modifier with the first click callback, which is separate from
            // the item's own callback passed further down.
            Modifier modifierB = ClickableKt.b(
                    modifierE,
                    false,
                    null,
                    null,
                    function0,
                    7
            );

            composer.startReplaceGroup(-413714981);
            // Picks the title string by category; for example, WASHROOMS gives R.string.washrooms.
            String string2 = ToolbarKt.stringResource(
                    composer,
                    switch (category) {
                        case RESTAURANTS -> R.string.restaurants;
                        case FOOD_AND_DRINK -> R.string.food_and_drink;
                        case ACCESSIBILITY -> R.string.venue_access;
                        case FAN_SERVICES -> R.string.fan_services;
                        case WASHROOMS -> R.string.washrooms;
                        case MERCHANDISE -> R.string.merchandise;
                        // Any Category2 value outside these six throws, so a new category must get
                        // a branch here.
                        default -> throw new NoWhenBranchMatchedException();
                    }
            );
            composer.G();
            composer.startReplaceGroup(1506154203);

            // The icon switch lists the same six categories as the title switch, so a new category
            // needs a branch in both; ACCESSIBILITY, for example, gives the access icon.
            IconPainter iconPainter = DialogIconPainters.rememberPainter(
                    switch (category) {
                        case RESTAURANTS -> OneDReader.restaurantIcon();
                        case FOOD_AND_DRINK -> ModalBottomSheetComposables.foodAndDrinkIcon();
                        case ACCESSIBILITY -> AccessibilityIcons.accessIcon();
                        case FAN_SERVICES -> TopAppBarComposables.fanIcon();
                        case WASHROOMS -> WashroomIcons.washroomIcon();
                        case MERCHANDISE -> UiUtils.getShoppingCartIcon();
                        default -> throw new NoWhenBranchMatchedException();
                    },
                    composer
            );

            composer.G();
            // Both colours are read from the current theme colours at this point in composition.
            long containerColor = LocalConcertoColours.currentColours(composer).containerColor;
            long contentColor = LocalConcertoColours.currentColours(composer).contentColor;
            composer.startReplaceGroup(1788691003);
            boolean changedOnAction2 = composer.P(onAction);
            final Function1<SearchAction2, Unit> function2 = onAction;
            Object itn2 = composer.e();
            // Same caching rule as the first callback, kept in its own slot so the two instances
            // are cached independently.
            if (changedOnAction2 || itn2 == empty) {
                itn2 = new VenueFilterSecondaryClick(function2);
                composer.H(itn2);
            }
            Function0 function02 = (Function0) itn2;
            composer.G();
            // The item gets the clickable modifier and function02 as its own click action, so it
            // carries two click paths.
            Icons.VenueFilterItem(
                    modifierB,
                    false,
                    containerColor,
                    contentColor,
                    iconPainter,
                    string2,
                    function02,
                    composer,
                    32768,
                    2
            );
            composer.G();
        } else {
            composer.startReplaceGroup(1788693765);
            // The search bar receives the same onAction, so actions from it reach the same handler
            // as the filter item's.
            VenueScreen.venueSearchBar(venueScreen, state, onAction, sheetState, focusManager, composer, 4104);
            composer.G();
        }
    }

    @SuppressWarnings("unchecked")
    public VenueFilterContent(
            Function1<? super SearchAction2, Unit> function,
            VenueScreen venueScreen,
            Loaded state,
            AnchoredDragState sheetState,
            FocusManager focusManager
    ) {
        // Arity 4 matches the AnimatedContent content signature.
        super(4);
        this.onAction = (Function1<SearchAction2, Unit>) function;
        this.venueScreen = venueScreen;
        this.state = state;
        this.sheetState = sheetState;
        this.focusManager = focusManager;
    }
}
