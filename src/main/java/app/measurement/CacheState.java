/*
 * Shared mutable cache state: an atomic initialized flag, a nullable overrides map, four maps
 * presized to 16 with load factor 1.0, a buffer, an enabled flag, an empty keys array and a
 * ParserImpl(3).
 */
package app.measurement;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheState {
    public final AtomicBoolean initialized = new AtomicBoolean();
    public HashMap overrides = null;
    public final HashMap eventParams = new HashMap(16, 1.0f);
    public final HashMap userProps = new HashMap(16, 1.0f);
    public final HashMap pendingEvents = new HashMap(16, 1.0f);
    public final HashMap listeners = new HashMap(16, 1.0f);
    public Object dataBuffer = null;
    public boolean enabled = false;
    public final String[] keys = new String[0];
    public final ParserImpl lock = new ParserImpl(3);
}
