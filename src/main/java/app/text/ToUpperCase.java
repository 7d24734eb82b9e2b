package app.text;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

import uy.k_2;
import uy.m_2;

/**
 * Stateless singleton that uppercases a string using the default locale read on each call.
 */
public final class ToUpperCase extends m_2 implements Function1 {

    public static final ToUpperCase INSTANCE = new ToUpperCase();

    @Override
    public Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public final String invoke(String it) {
        k_2.g(it, "it");
        Locale locale = Locale.getDefault();
        k_2.f(locale, "getDefault()");
        // Locale-dependent, and the result may differ in length from the input.
        String upperCase = it.toUpperCase(locale);
        k_2.f(upperCase, "this as java.lang.String).toUpperCase(locale)");
        return upperCase;
    }

    public ToUpperCase() {
        super(1);
    }

}
