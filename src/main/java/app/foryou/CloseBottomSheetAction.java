/*
 * Hides the restaurants bottom sheet by writing false into the shared MutableState through
 * ForYouPage, undoing the true that CardClickAction writes for the RestaurantReservation card;
 * repeated calls leave it false.
 */
package app.foryou;

import k1.MutableState;

import kotlin.jvm.functions.Function0;

import fy.Unit;

import uy.Lambda;

public final class CloseBottomSheetAction extends Lambda implements Function0 {
    final MutableState restaurantsBottomSheetVisibleDelegate;

    public CloseBottomSheetAction(MutableState mutableState) {
        super(0);
        this.restaurantsBottomSheetVisibleDelegate = mutableState;
    }

    @Override
    public Object invoke() {
        closeBottomSheet();
        return Unit.INSTANCE;
    }

    public final void closeBottomSheet() {
        ForYouPage.setRestaurantsBottomSheetVisible(this.restaurantsBottomSheetVisibleDelegate, false);
    }
}
