/*
 * Turns an item-based key selector into one that takes grid indices: for index i it applies the
 * captured selector to items.get(i).
 */
package app.events;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uy.Lambda;

public final class IndexedItemKeySelector extends Lambda implements Function1 {
    final Function1 $key;
    final List $items;

    public IndexedItemKeySelector(Function1 function1, List list) {
        super(1);
        this.$key = function1;
        this.$items = list;
    }

    public final Object invoke(int i) {
        return this.$key.invoke(this.$items.get(i));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The boxed index from the generic entry point is unboxed; an index outside the list
        // throws.
        return invoke(((Number) obj).intValue());
    }
}
