package app.lru;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that drops its eldest entry once it holds more than 100 entries.
 */
public class LruMap extends LinkedHashMap {

    final CacheHolder cacheHolder;

    public LruMap(CacheHolder cacheHolder, int arguments, float prototype, boolean components) {
        // Passing true as the last argument orders entries by access, so the eldest is the least
        // recently used.
        super(arguments, prototype, components);
        this.cacheHolder = cacheHolder;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry arguments) {
        // Checked after each insert; at most 100 entries are kept.
        return size() > 100;
    }
}
