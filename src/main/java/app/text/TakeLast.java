/*
 * Singleton two-argument function returning the last count characters of a string, computed
 * directly with substring.
 */
package app.text;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TakeLast extends Lambda implements Function2 {

    public static final TakeLast INSTANCE = new TakeLast();

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke((String) p1, ((Number) p2).intValue());
    }

    public final String invoke(String value, int count) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Rejecting a negative count first matters because length minus count would otherwise
        // point past the end of the string.
        if (count < 0) {
            String message = "Requested character count " + count + " is less than zero.";
            throw new IllegalArgumentException(message.toString());
        } else {
            int length = value.length();
            // Clamping keeps the start index at zero or above: "abc" with 10 becomes count 3, then
            // substring(0), the whole string.
            if (count > length) {
                count = length;
            }
            // The start index is length minus count, so "abcdef" with 2 gives substring(4), which
            // is "ef".
            String substring = value.substring(length - count);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            return substring;
        }
    }

    public TakeLast() {
        super(2);
    }

}
