package app.text;

import kotlin.jvm.functions.Function2;

import l10.s_2;

import uy.k_2;
import uy.m_2;

/**
 * Stateless two-argument function; the count arrives as any Number and is truncated to int.
 */
public final class DropLast extends m_2 implements Function2 {

    public static final DropLast INSTANCE = new DropLast();

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke((String) p1, ((Number) p2).intValue());
    }

    public final String invoke(String value, int count) {
        k_2.g(value, "value");
        return s_2.A1(count, value);
    }

    public DropLast() {
        super(2);
    }

}
