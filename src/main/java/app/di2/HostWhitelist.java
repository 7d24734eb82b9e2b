/*
 * Supplies a one-element list holding a fixed string as the second value of RoverConfig; listOf
 * builds a new read-only list on every call.
 */
package app.di2;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class HostWhitelist extends Lambda<List<String>> implements Function0<List<String>> {

    public static final app.di2.HostWhitelist INSTANCE;

    public HostWhitelist() {
        super(0);
    }

    public final List<String> invoke() {
        return CollectionsKt.listOf("rv-arenacodev");
    }

    static {
        INSTANCE = new app.di2.HostWhitelist();
    }
}
