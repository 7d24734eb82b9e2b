/*
 * Supplies a one-element list holding a fixed host string as the third value of RoverConfig;
 * listOf builds a new read-only list on every call.
 */
package app.di2;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class HostList extends Lambda<List<String>> implements Function0<List<String>> {

    public static final app.di2.HostList INSTANCE;

    public HostList() {
        super(0);
    }

    public final List<String> invoke() {
        return CollectionsKt.listOf("arenacodev.example");
    }

    static {
        INSTANCE = new app.di2.HostList();
    }
}
