/*
 * Pairs a list with a map. EMPTY holds the shared empty list and empty map from Collections; note
 * the constructor takes list first.
 */
package reflect.json;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Bindings {
    public static final Bindings EMPTY = new Bindings(Collections.emptyList(), Collections.emptyMap());


    public final Map map;
    public final List list;

    public Bindings(List list, Map map) {
        this.map = map;
        this.list = list;
    }

}
