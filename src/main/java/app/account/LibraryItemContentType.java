/*
 * Maps a row index to a content type by passing items.get(i) to contentType. With
 * LibraryContentTypeSelector as contentType, as LibrariesLazyColumn builds it, every index yields
 * null.
 */
package app.account;

import java.util.List;

import kotlin.jvm.functions.Function1;

final public class LibraryItemContentType extends uy.m_2 implements Function1 {
    final Function1 contentType;
    final List items;

    public LibraryItemContentType(Function1 function1, List list) {
        super(1);
        this.contentType = function1;
        this.items = list;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    public final Object invoke(int i) {
        return this.contentType.invoke(this.items.get(i));
    }
}
