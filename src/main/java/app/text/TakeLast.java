package app.text;

import kotlin.jvm.functions.Function2;

import uy.k_2;
import uy.m_2;

/**
 * Returns the last count characters; a negative count throws IllegalArgumentException.
 */
public final class TakeLast extends m_2 implements Function2 {

    public static final TakeLast INSTANCE = new TakeLast();

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke((String) p1, ((Number) p2).intValue());
    }

    public final String invoke(String value, int count) {
        k_2.g(value, "value");
        if (count < 0) {
            String message = l4.g_2.n("Requested character count ", count, " is less than zero.");
            throw new IllegalArgumentException(message.toString());
        } else {
            int length = value.length();
            // Counts beyond the length are clamped, so the whole string is returned: "abc" with 5
            // gives "abc", with 2 gives "bc".
            if (count > length) {
                count = length;
            }
            String substring = value.substring(length - count);
            k_2.f(substring, "substring(...)");
            return substring;
        }
    }

    public TakeLast() {
        super(2);
    }

}
