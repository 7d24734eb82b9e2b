/*
 * Singleton one-argument function that lowercases a string with the JVM's default locale, so its
 * result can differ between machines.
 */
package app.text;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToLowerCase extends Lambda implements Function1 {

    public static final ToLowerCase INSTANCE = new ToLowerCase();

    @Override
    public Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The result depends on the locale: under a Turkish default locale, "I" lowercases to a
        // dotless "ı" rather than "i".
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = it.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }

    public ToLowerCase() {
        super(1);
    }

}
