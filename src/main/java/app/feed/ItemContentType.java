/*
 * Adapts a per-item function to an index-based one. Given a boxed index, it fetches that element
 * from the captured list and returns the wrapped function's result for it. An out-of-range index
 * throws from List.get.
 */
package app.feed;

import java.util.List;

import jvm.LambdaBase;
import kotlin.jvm.functions.Function1;

public final class ItemContentType extends LambdaBase implements Function1 {
    final Function1 contentType;
    final List items;

    public ItemContentType(Function1 function1, List list) {
        super(1);
        contentType = function1;
        items = list;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    public final Object invoke(int i) {
        return contentType.invoke(items.get(i));
    }
}
