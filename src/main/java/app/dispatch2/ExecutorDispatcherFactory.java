/*
 * Turns a qualified Executor from the component container into a coroutine dispatcher, with kind
 * choosing the qualifier marker: 0 uses TagMarker, 1 KeyMarker, 2 FlagMarker and any other value
 * ScopeMarker. The four static instances cover kinds 0 to 3, and each create call wraps the
 * executor it looks up in a new ExecutorCoroutineDispatcher.
 */
package app.dispatch2;

import app.dispatch.ArtistAction;

import app.markers.FlagMarker;
import app.markers.KeyMarker;
import app.markers.ScopeMarker;
import app.markers.TagMarker;

import components.ExecutorFactory;
import components.QualifiedKey;

import coroutines.ExecutorCoroutineDispatcher;

import java.util.concurrent.Executor;

import runtime.Intrinsics;

public final class ExecutorDispatcherFactory implements ExecutorFactory {

    /**
     * Fixed at construction; a value below 0 or above 3 takes the default branch, the same as 3.
     */
    public final int kind;

    public ExecutorDispatcherFactory(int kind) {
        this.kind = kind;
    }

    public static final ExecutorDispatcherFactory ioDispatcher = new ExecutorDispatcherFactory(0);

    public static final ExecutorDispatcherFactory defaultDispatcher = new ExecutorDispatcherFactory(1);

    public static final ExecutorDispatcherFactory mainDispatcher = new ExecutorDispatcherFactory(2);

    public static final ExecutorDispatcherFactory unconfinedDispatcher = new ExecutorDispatcherFactory(3);

    @Override
    public final Object create(ArtistAction c) {
        switch (this.kind) {
            case 0:
                Object service = c.get(new QualifiedKey(TagMarker.class, Executor.class));
                // Fails fast with a NullPointerException if the container returns null, before the
                // cast and the wrap; the message text only labels the failure.
                Intrinsics.checkNotNullExpressionValue(service, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor)service;

                final ExecutorCoroutineDispatcher defaultDispatcher =
                        new ExecutorCoroutineDispatcher(executor);
                return defaultDispatcher;
            case 1:
                service = c.get(new QualifiedKey(KeyMarker.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(service, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                executor = (Executor)service;

                final ExecutorCoroutineDispatcher ioDispatcher =
                        new ExecutorCoroutineDispatcher(executor);
                return ioDispatcher;
            case 2:
                service = c.get(new QualifiedKey(FlagMarker.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(service, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");


                executor = (Executor)service;

                final ExecutorCoroutineDispatcher mainDispatcher =
                        new ExecutorCoroutineDispatcher(executor);
                return mainDispatcher;
            default:
                // Reached by kind 3 and by any unmatched value, so an unexpected kind yields the
                // ScopeMarker executor instead of an error.
                service = c.get(new QualifiedKey(ScopeMarker.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(service, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");

                executor = (Executor)service;

                final ExecutorCoroutineDispatcher unconfinedDispatcher2 =
                        new ExecutorCoroutineDispatcher(executor);
                return unconfinedDispatcher2;
        }

    }

}
