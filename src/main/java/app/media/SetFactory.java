/*
 * Factory for sets of int arrays, returning PageHolder.newIdentitySet's result.
 */
package app.media;

import java.util.Set;

import a.PageHolder;

public abstract class SetFactory {
    public static Set<int[]> newSet() {
        return PageHolder.newIdentitySet();
    }
}
