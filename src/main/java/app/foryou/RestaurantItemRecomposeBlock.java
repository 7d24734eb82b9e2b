/*
 * Recompose callback for one restaurant row. It captures the page, the item, the click callback
 * and the changed flags. On each call it forwards the given composer to
 * ForYouPage.renderRestaurantItem with those same values, the flags first ORed with 1 and passed
 * through s_2.F. The int argument it receives is ignored.
 */
package app.foryou;

import androidx.compose.runtime.Composer;

import k1.s_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import fy.Unit;

import uy.Lambda;

public final class RestaurantItemRecomposeBlock extends Lambda implements Function2 {
    final ForYouPage forYouPage;
    final RestaurantItem restaurant;
    final Function1<String, Unit> onClick;
    final int changed;

    public RestaurantItemRecomposeBlock(ForYouPage forYouPage, RestaurantItem restaurantItem, Function1<? super String, Unit> function1, int changed) {
        super(2);
        this.forYouPage = forYouPage;
        this.restaurant = restaurantItem;
        this.onClick = (Function1<String, Unit>) function1;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        ForYouPage.renderRestaurantItem(this.forYouPage, this.restaurant, this.onClick, composer, s_2.F(this.changed | 1));
    }
}
