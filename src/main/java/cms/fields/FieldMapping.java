/*
 * Deferred field read: invoke fetches the value under $id from the captured entry and returns $map
 * applied to it.
 */
package cms.fields;

import com.contentful.java.cda.CDAEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FieldMapping extends Lambda implements Function0 {
    final /* synthetic */ CDAEntry $this_field;
    final /* synthetic */ String $id;
    final /* synthetic */ Function1<Object, Object> $map;

    public FieldMapping(CDAEntry entry, String id, Function1<Object, Object> map) {
        super(0);
        this.$this_field = entry;
        this.$id = id;
        this.$map = map;
    }

    /**
     * $map gets the raw, uncast value, so it must cope with any type stored under that id.
     */
    @Override
    public final Object invoke() {
        return this.$map.invoke(this.$this_field.getField(this.$id));
    }
}
