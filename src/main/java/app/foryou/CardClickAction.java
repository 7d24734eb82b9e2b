/*
 * Click handler for a plan-ahead card. Any card other than RestaurantReservation opens the URL
 * that its string resource holds. RestaurantReservation instead shows the restaurants bottom sheet
 * by writing true to the shared MutableState, which CloseBottomSheetAction later sets back to
 * false.
 */
package app.foryou;

import android.content.Context;

import k1.MutableState;

import kotlin.jvm.functions.Function0;

import fy.Unit;

import uy.Intrinsics;
import uy.Lambda;

import v2.UriHandler;

public final class CardClickAction extends Lambda implements Function0 {
    final CardItem card;
    final UriHandler uriHandler;
    final Context context;
    final MutableState restaurantsBottomSheetVisibleDelegate;

    public CardClickAction(CardItem cardItem, UriHandler uriHandler, Context context, MutableState mutableState) {
        super(0);
        this.card = cardItem;
        this.uriHandler = uriHandler;
        this.context = context;
        this.restaurantsBottomSheetVisibleDelegate = mutableState;
    }

    @Override
    public Object invoke() {
        handleClick();
        return Unit.INSTANCE;
    }

    public final void handleClick() {
        if (this.card != CardItem.RestaurantReservation) {
            UriHandler uriHandler = this.uriHandler;
            // getUrl supplies a string resource id, and Context.getString throws if that id does
            // not exist.
            String string = this.context.getString(this.card.getUrl());
            Intrinsics.f(string, "getString(...)");
            uriHandler.openUri(string);
            return;
        }
        ForYouPage.setRestaurantsBottomSheetVisible(this.restaurantsBottomSheetVisibleDelegate, true);
    }
}
