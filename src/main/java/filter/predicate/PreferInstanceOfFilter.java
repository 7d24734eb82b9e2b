/*
 * Two-argument function that returns its second argument when that argument is a ForYouUiState and
 * otherwise hands back the first argument unchanged.
 */
package filter.predicate;

import app.glance.layout.ForYouUiState;

import kotlin.jvm.functions.Function2;

import modifier.ModifierElement;

import runtime.LambdaBase;

public final class PreferInstanceOfFilter extends LambdaBase implements Function2 {
    public static final PreferInstanceOfFilter INSTANCE = new PreferInstanceOfFilter();

    public PreferInstanceOfFilter() {
        // The arity passed to LambdaBase is 2, matching the two-argument invoke.
        super(2);
    }

    @Override
    public Object invoke(final Object obj, final Object element) {
        // A second argument that is not a ModifierElement throws ClassCastException here.
        return invoke(obj, (ModifierElement) element);
    }

    public final Object invoke(final Object obj, final ModifierElement element) {
        // Applied across elements A (plain) then B (ForYouUiState), starting from null and feeding
        // each result back as obj, it yields null, then B, so the last match wins.
        return element instanceof ForYouUiState ? element : obj;
    }
}
