/*
 * Returns null for every item it gets; ForYouGridContent applies it to the ArtistUiState buttons,
 * giving them all one null type.
 */
package app.foryou;

import kotlin.jvm.functions.Function1;

import uy.Lambda;

public final class NullCardContentType extends Lambda implements Function1 {
    public static final NullCardContentType INSTANCE = new NullCardContentType();

    public NullCardContentType() {
        super(1);
    }

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
