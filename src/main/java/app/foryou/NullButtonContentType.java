/*
 * Content-type function that returns null for any item; ForYouGridContent uses it for the CardItem
 * cards, so every card shares one null type.
 */
package app.foryou;

import kotlin.jvm.functions.Function1;

import uy.Lambda;

public final class NullButtonContentType extends Lambda implements Function1 {
    public static final NullButtonContentType INSTANCE = new NullButtonContentType();

    public NullButtonContentType() {
        super(1);
    }

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
