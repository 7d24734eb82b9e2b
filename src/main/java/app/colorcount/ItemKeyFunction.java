/*
 * Maps an index to a key by fetching the item at that index from the captured list and applying
 * key to it, so each key follows its item rather than its position.
 */
package app.colorcount;

import java.util.List;
import kotlin.jvm.functions.Function1;
import uy.Lambda;

public final class ItemKeyFunction extends Lambda implements Function1 {

    @Override
    public Object invoke(Object p1) {
        return invoke(((Number) p1).intValue());
    }

    public final Object invoke(int index) {
        return key.invoke(items.get(index));
    }

    final Function1 key;
    final List items;

    public ItemKeyFunction(Function1 key, List items) {
        super(1);
        this.key = key;
        this.items = items;
    }
}
