/*
 * A Kotlin function reference bound to a Firebase ParametersBuilder's param(String, String), so
 * each call adds one key/value pair to that builder. The generic invoke casts both arguments to
 * String and returns Unit. The typed invoke throws on a null key or value before anything is
 * added.
 */
package app.device;

import com.google.firebase.analytics.ParametersBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EventParamForwarder extends FunctionReferenceImpl implements Function2 {
    public EventParamForwarder(Object paramsBuilder) {
        super(2, paramsBuilder, ParametersBuilder.class, "param", "param(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        invoke((String) param1, (String) param2);

        return Unit.INSTANCE;
    }

    public final void invoke(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "p0");
        Intrinsics.checkNotNullParameter(value, "p1");
        ParametersBuilder paramsBuilder = (ParametersBuilder) this.receiver;
        paramsBuilder.param(key, value);
    }
}
