/*
 * Deferred list field read: invoke returns the list stored under $id on the captured entry with
 * each element passed through $map, or an empty list when the field is not a List.
 */
package cms.fields;

import com.contentful.java.cda.CDAEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListField extends Lambda implements Function0 {
    final /* synthetic */ CDAEntry $this_list;
    final /* synthetic */ String $id;
    final /* synthetic */ Function1<Object, Object> $map;

    @Override
    public final List<Object> invoke() {
        List list;
        Object field = $this_list.getField($id);
        if (field instanceof List) {
            list = (List) field;
        } else {
            list = null;
        }
        if (list != null) {
            Iterable iterable = (Iterable) list;
            Function1<Object, Object> map = $map;
            // For a List, collectionSizeOrDefault gives its size, so a field holding [a, b, c]
            // presizes to 3 and yields map(a), map(b), map(c).
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object it : iterable) {
                arrayList.add(map.invoke(it));
            }
            return (List) arrayList;
        }
        // EmptyList.INSTANCE is a shared read-only list, so callers must not add to the result.
        return (List) EmptyList.INSTANCE;
    }

    public ListField(CDAEntry entry, String id, Function1<Object, Object> map) {
        super(0);
        this.$this_list = entry;
        this.$id = id;
        this.$map = map;
    }
}
