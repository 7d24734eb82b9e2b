/*
 * Default factory of ConcertoTheme's colours local; invoking it throws IllegalStateException, so
 * reading the local outside Theme fails at once.
 */
package ui.theme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultColours extends Lambda implements Function0 {
    public static final DefaultColours INSTANCE = new DefaultColours();

    @Override
    public final ConcertoColours invoke() {
        throw new IllegalStateException("Colours not provided");
    }

    public DefaultColours() {
        super(0);
    }
}
