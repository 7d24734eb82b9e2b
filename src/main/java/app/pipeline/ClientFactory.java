/*
 * Each invoke call builds a new Client and reads the cache's context at call time, not when the
 * factory was made.
 */
package app.pipeline;

import client.Client;

import kotlin.jvm.functions.Function0;

import runtime.Lambda;

/**
 * Creates a Client from the owning cache's context.
 */
public final class ClientFactory extends Lambda implements Function0 {
    final Cache2 cache;

    public ClientFactory(Cache2 cache) {
        super(0);
        this.cache = cache;
    }

    @Override
    public final Client invoke() {
        return new Client(this.cache.context);
    }
}
