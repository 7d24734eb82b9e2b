/*
 * Maps a sheet height to half of it; for example, 800 becomes 400. It is used through the single
 * shared INSTANCE.
 */
package app.feed;

import kotlin.jvm.functions.Function1;

import lang.LambdaBase;

public final class HalfScaler extends LambdaBase implements Function1 {
    public static final HalfScaler INSTANCE;

    static {
        INSTANCE = new HalfScaler();
    }

    public HalfScaler() {
        super(1);
    }

    public final Float invoke(float sheetHeight) {
        return sheetHeight * 0.5f;
    }

    @Override
    public Object invoke(Object object0) {
        // The boxed argument may be any Number; it is read as a float before halving.
        return this.invoke(((Number)object0).floatValue());
    }
}
