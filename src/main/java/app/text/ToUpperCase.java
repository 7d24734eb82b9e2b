/*
 * Singleton one-argument function that uppercases a string with the JVM's default locale, so its
 * result can differ between machines.
 */
package app.text;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToUpperCase extends Lambda implements Function1 {

    public static final ToUpperCase INSTANCE = new ToUpperCase();

    @Override
    public Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The result depends on the locale: under a Turkish default locale, "i" uppercases to a
        // dotted "İ" rather than "I".
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String upperCase = it.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        return upperCase;
    }

    public ToUpperCase() {
        super(1);
    }

}
