/*
 * Captures a modifier, a title, a price, an image address and two flag words, then replays
 * WebViewComposables.ProductCard with them whenever it is invoked with a composer. The boxed
 * Integer overload unboxes the value and defers to the int overload.
 */
package merch;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import state.ComposeUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import cards.WebViewComposables;

public final class ProductCardRestart extends Lambda implements Function2<Composer, Integer, Unit> {
    final int $$changed;
    final int $$default;
    final Modifier $modifier;
    final String $price;
    final String $title;
    final String $imageUrl;

    /**
     * Parameters follow the ProductCard argument order, with the changed flags given before the
     * defaults.
     */
    public ProductCardRestart(Modifier modifier, String title, String price, String imageUrl, int changed, int defaults) {
        super(2);
        this.$modifier = modifier;
        this.$title = title;
        this.$price = price;
        this.$imageUrl = imageUrl;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer force) {
        invoke(composer, force.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // $$default passes through unchanged, while $$changed has its lowest bit set and goes
        // through ComposeUtils.updateChangedFlags.
        WebViewComposables.ProductCard(this.$modifier, this.$title, this.$price, this.$imageUrl, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
