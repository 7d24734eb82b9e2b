/*
 * Maps a ContentState to a value derived only from its runtime class, by passing getClass() to
 * uy.f0_2.a.b. The INSTANCE holds no state, so one object serves every call.
 */
package app.feed;

import app.layout2.ContentState;

import kotlin.jvm.functions.Function1;

public final class ClassNameProvider extends uy.Lambda implements Function1 {
    public static final ClassNameProvider INSTANCE = new ClassNameProvider();

    public ClassNameProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object state) {
        return invoke((ContentState) state);
    }

    public final Object invoke(ContentState state) {
        uy.Intrinsics.checkNotNullParameter(state, "it");
        // Two states of the same class give the same input here, whatever their field values.
        Class c = state.getClass();
        return uy.f0_2.a.b(c);
    }
}
