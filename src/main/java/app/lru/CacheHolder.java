/*
 * Holds one mutable LruMap reference, which stays null until it is assigned.
 */
package app.lru;

public final class CacheHolder {
    public LruMap cache;
}
