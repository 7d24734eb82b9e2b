/*
 * Two-argument function that returns its second argument when that argument is a PlayerElement and
 * otherwise hands back the first argument unchanged.
 */
package filter.predicate;

import app.glance.layout.PlayerElement;

import kotlin.jvm.functions.Function2;

import modifier.ModifierElement;

import runtime.LambdaBase;

public final class PreferPlayerFilter extends LambdaBase implements Function2 {
    public static final PreferPlayerFilter INSTANCE = new PreferPlayerFilter();

    public PreferPlayerFilter() {
        // The arity passed to LambdaBase is 2, matching the two-argument invoke.
        super(2);
    }

    @Override
    public Object invoke(final Object obj, final Object element) {
        // A second argument that is not a ModifierElement throws ClassCastException here.
        return invoke(obj, (ModifierElement) element);
    }

    public final Object invoke(final Object obj, final ModifierElement element) {
        // Applied across a plain element and then a PlayerElement, feeding each result back as
        // obj, the PlayerElement ends up as the result.
        return element instanceof PlayerElement ? element : obj;
    }
}
