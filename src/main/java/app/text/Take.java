/*
 * Singleton two-argument function that keeps only the first count characters of a string; "abcdef"
 * with 2 gives "ab", and a count past the length gives the whole string.
 */
package app.text;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Take extends Lambda implements Function2 {

    public static final Take INSTANCE = new Take();

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke((String) p1, ((Number) p2).intValue());
    }

    public final String invoke(String value, int count) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Kotlin's take throws IllegalArgumentException for a negative count.
        return StringsKt.take(value, count);
    }

    public Take() {
        super(2);
    }

}
