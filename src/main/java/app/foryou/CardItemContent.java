/*
 * Draws one plan-ahead card of the lazy grid for a given index, with the same flag folding and
 * render test as ButtonItemContent. Rendering reads the CardItem at the index and resolves its
 * title and description resources. It builds a modifier carrying a FullStory tag, an itemName
 * attribute holding the enum constant's name, and a schema for that attribute. Clicks go to a
 * CardClickAction that shares the restaurants bottom sheet state.
 */
package app.foryou;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.fullstory.compose.FullStoryAnnotationsKt;

import gy.k0_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k1.MutableState;

import ke.ComposeCards;

import kotlin.jvm.functions.Function4;

import ui.lazy.LazyGridItemScope;

import app.toolbar.ToolbarKt;

import fy.Pair;
import fy.Unit;

import uy.Intrinsics;
import uy.Lambda;

import v2.UriHandler;

import wy.TextComposables;

public final class CardItemContent extends Lambda implements Function4 {
    final List items;
    final UriHandler uriHandler;
    final MutableState restaurantsBottomSheetVisibleDelegate;

    public CardItemContent(List list, UriHandler uriHandler, MutableState mutableState) {
        super(4);
        this.items = list;
        this.uriHandler = uriHandler;
        this.restaurantsBottomSheetVisibleDelegate = mutableState;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyGridItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }


   public final void invoke(LazyGridItemScope lazyGridItemScope, int index, Composer composer, int changed) {
        int scopeChanged;
        // Mask 6 holds the scope bits; if neither is set, the composer's answer for the scope
        // records 4 or 2.
        if ((changed & 6) == 0) {
            if (composer.P(lazyGridItemScope)) {
                scopeChanged = 4;
            } else {
                scopeChanged = 2;
            }
            changed |= scopeChanged;
        }
        // Mask 48 does the same for the index, recording 32 or 16.
        if ((changed & 48) == 0) {
            changed |= composer.h(index) ? 32 : 16;
        }
        // Of mask 147 only the value 146 (bits 2, 16 and 128 set, bit 1 clear) brings composer.q
        // into the test; any other value, such as one with scope 4, renders directly.
        if ((changed & 147) != 146 || !composer.q()) {
            // The list holds the CardItem entries; an index past its end throws, so its size must
            // match the count the grid was given.
            CardItem cardItem = (CardItem) this.items.get(index);
            composer.startReplaceGroup(-1861606859);
            // Read during composition and stored in the click action, which uses it later to turn
            // the card's URL resource id into a string.
            Context context = (Context) composer.A(AndroidCompositionLocals_androidKt.b_4);
            String stringResource = ToolbarKt.stringResource(composer,cardItem.getTitle());
            String stringResource2 = ToolbarKt.stringResource(composer,cardItem.getDescription());
            i2.g_2 icon = cardItem.getIcon();
            Modifier fsComposeTag2 = TextComposables.fsTag(w1.o.b, "[SBA] For You Plan Ahead Items");
            // name() gives the enum constant's name, so RestaurantReservation yields itemName =
            // "RestaurantReservation" and the schema { "itemName": "str" }.
            Pair itemNamePair = new Pair("itemName", cardItem.name());
            String schema = "{ \"" + itemNamePair.getFirst() + "\": \"str\" }";
            Intrinsics.g(fsComposeTag2, "<this>");
            // Each entry of the map built from the pair is added as an attribute, and its values
            // are cast to String.
            Iterator iterator = k0_2.U(new Pair(itemNamePair.getFirst(), itemNamePair.getSecond())).entrySet().iterator();
            Modifier attributed = fsComposeTag2;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                attributed = attributed.then(FullStoryAnnotationsKt.fsAttribute(fsComposeTag2, (String) entry.getKey(),
                        (String) entry.getValue()));
            }
            ComposeCards.ItemCard(stringResource, stringResource2, icon, attributed.then(
                    FullStoryAnnotationsKt.fsAttribute(
                            fsComposeTag2,
                            "data-fs-properties-schema",
                            schema
                    )
            ), new CardClickAction(cardItem, this.uriHandler, context, this.restaurantsBottomSheetVisibleDelegate), composer, 0, 0);
            composer.G();
            return;
        }
        composer.z();
    }
}
