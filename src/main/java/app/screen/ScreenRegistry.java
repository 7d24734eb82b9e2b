/*
 * Process-wide caches of screen-scoped objects. getOrCreate looks up disposeCache first by the
 * screen's key and then by the listener type, and builds any missing entry with the factory.
 */
package app.screen;

import java.util.Map;

import app.util2.DisposeListener;
import internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import screens.KeyedItem;
import store.ScreenMap;

public abstract class ScreenRegistry {
    public static final ScreenMap screenCache = new ScreenMap();
    public static final ScreenMap disposeCache = new ScreenMap();

    // Returns the cached instance for the screen's key and listener type, creating it with the factory when missing.
    public static Border getOrCreate(KeyedItem screen, DisposeListener screenDisposeListenerType, Function1 factory) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(screenDisposeListenerType, "screenDisposeListenerType");
        Intrinsics.checkNotNullParameter(factory, "factory");
        String key = screen.getKey();
        ScreenMap cache = ScreenRegistry.disposeCache;
        Object entry = cache.delegate.get(key);
        // For a new screen key, the inner map is seeded with the factory result, so the lookup
        // below finds it and the factory runs only once for this call.
        if (entry == null) {
            ScreenMap created = new ScreenMap();
            entry = created;
            created.put(screenDisposeListenerType, factory.invoke(screen.getKey()));
            cache.put(key, entry);
        }
        Map map = (Map) entry;
        Object instance = map.get(screenDisposeListenerType);
        if (instance == null) {
            // For a known key with a new listener type, the factory is called with the screen key
            // and its result is cached under that type.
            instance = (Border) factory.invoke(screen.getKey());
            map.put(screenDisposeListenerType, instance);
        }
        return (Border) instance;
    }
}
