/*
 * Adapts a per-item content-type function to the index-based form the lazy list uses: it fetches
 * the item at the index from the captured list and applies contentType to it.
 */
package app.colorcount;

import java.util.List;
import kotlin.jvm.functions.Function1;
import uy.Lambda;

public final class ItemContentTypeFunction extends Lambda implements Function1 {
    @Override
    public Object invoke(Object p1) {
        return invoke(((Number) p1).intValue());
    }


    public final Object invoke(int index) {
        return this.contentType.invoke(this.items.get(index));
    }

    final Function1 contentType;
    final List items;

    public ItemContentTypeFunction(Function1 contentType, List items) {
        super(1);
        this.contentType = contentType;
        this.items = items;
    }
}
