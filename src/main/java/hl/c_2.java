/*
 * Three named cache-handling choices; this enum attaches no behaviour to them.
 */
package hl;

public enum c_2 {
    USE_CACHE,

    SKIP_CACHE_LOOKUP,

    IGNORE_CACHE_EXPIRATION
}
