/*
 * Two shared Variant instances, PRIMARY and SECONDARY, both built with the value 14.
 */
package app.sync;

import shared.Variant;

public final class FixedPriority extends Variant {
    public static final FixedPriority PRIMARY = new FixedPriority(14);
    public static final FixedPriority SECONDARY = new FixedPriority(14);

    public FixedPriority(int i) {
        super(i);
    }
}
