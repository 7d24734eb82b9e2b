/*
 * Stateless function that turns a list of (id, ImageUpdate) pairs into a LinkedHashMap keyed by
 * each pair's first element, in list order.
 */
package app.imageloader;

import collections.CollectionSizeUtils;
import collections.MapCapacity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import lang.Pair;

import runtime.Intrinsics;
import runtime.LambdaBase;

public final class MapCombiner extends LambdaBase implements Function1 {
    /**
     * Shared single instance; ImageLoadFunction passes this to PublisherFactory.
     */
    public static final MapCombiner INSTANCE = new MapCombiner();

    public MapCombiner() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    public final Map<String, ImageUpdate> invoke(List<Pair> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        Iterable<Pair> iterable = list;
        int capacity = MapCapacity.mapCapacity(CollectionSizeUtils.collectionSizeOrDefault(iterable, 10));
        // Capacity is at least 16. When ids repeat, the later pair's value wins, but the key keeps
        // its first position.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Pair pair : iterable) {
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        return linkedHashMap;
    }
}
