/*
 * A BiConsumer that lets Map.forEach pass each key and value to a Kotlin function reference. The
 * kind, fixed at construction, decides which forwarder type the handler is cast to.
 */
package app.device;

import java.util.function.BiConsumer;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PairConsumerAdapter implements BiConsumer {
    // 0 forwards to an EventParamForwarder, any other value to a ScreenParamForwarder
    public final int kind;
    public final FunctionReferenceImpl handler;

    @Override
    public final void accept(Object param1, Object param2) {
        // The cast has to match the handler that was passed in. A mismatched pair throws
        // ClassCastException on the first map entry, and an empty map never reaches this cast.
        switch (this.kind) {
            case 0:
                EventParamForwarder eventParamForwarder = (EventParamForwarder) this.handler;
                eventParamForwarder.invoke(param1, param2);

                break;
            default:
                ScreenParamForwarder screenParamForwarder = (ScreenParamForwarder) this.handler;

                screenParamForwarder.invoke(param1, param2);

                break;
        }

    }

    public PairConsumerAdapter(
            FunctionReferenceImpl handler,
            int kind
    ) {
        this.kind = kind;
        this.handler = handler;
    }
}
