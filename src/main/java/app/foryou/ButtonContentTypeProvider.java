/*
 * Maps a grid index to a content type by looking up the item at that index in the stored list and
 * passing it to the wrapped function, whose result is returned as is.
 */
package app.foryou;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uy.Lambda;

public final class ButtonContentTypeProvider extends Lambda implements Function1 {
    final Function1 contentType;
    final List items;

    public ButtonContentTypeProvider(Function1 function1, List list) {
        super(1);
        this.contentType = function1;
        this.items = list;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    public final Object invoke(int index) {
        return this.contentType.invoke(this.items.get(index));
    }
}
