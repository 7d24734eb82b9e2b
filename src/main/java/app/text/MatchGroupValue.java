package app.text;

import kotlin.jvm.functions.Function1;

import uy.k_2;
import uy.m_2;

/**
 * Stateless singleton returning the full matched text of a match result.
 */
public final class MatchGroupValue extends m_2 implements Function1 {

    public static final MatchGroupValue INSTANCE = new MatchGroupValue();

    @Override
    public Object invoke(Object p1) {
        return invoke((l10.j_2) p1);
    }

    public final String invoke(l10.j_2 it) {
        k_2.g(it, "it");
        // Casts to l10.m_2, so any other implementation of l10.j_2 throws ClassCastException.
        String group = ((l10.m_2) it).a.group();
        k_2.f(group, "group(...)");
        return group;
    }

    public MatchGroupValue() {
        super(1);
    }

}
