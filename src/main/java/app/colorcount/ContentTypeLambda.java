/*
 * Content-type function for the lazy list that returns null for every item, whatever the item is.
 */
package app.colorcount;

import kotlin.jvm.functions.Function1;
import uy.Lambda;

public final class ContentTypeLambda extends Lambda implements Function1 {
    public static final ContentTypeLambda INSTANCE = new ContentTypeLambda();

    @Override
    public final Void invoke(Object it) {
        return null;
    }

    public ContentTypeLambda() {
        super(1);
    }
}
