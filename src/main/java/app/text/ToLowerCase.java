package app.text;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

import uy.k_2;
import uy.m_2;

/**
 * Stateless singleton that lowercases a string using the default locale read on each call, so
 * results follow locale changes.
 */
public final class ToLowerCase extends m_2 implements Function1 {

    public static final ToLowerCase INSTANCE = new ToLowerCase();

    @Override
    public Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public final String invoke(String it) {
        k_2.g(it, "it");
        // Locale-dependent: the same input can map differently under different default locales.
        Locale locale = Locale.getDefault();
        k_2.f(locale, "getDefault()");
        String lowerCase = it.toLowerCase(locale);
        k_2.f(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }

    public ToLowerCase() {
        super(1);
    }

}
