/*
 * Shared single-argument function that ignores its argument and always returns null.
 * EventsLazyRowBuilder uses it through INSTANCE.
 */
package app.feed;

import jvm.LambdaBase;
import kotlin.jvm.functions.Function1;

public final class ContentTypeKey extends LambdaBase implements Function1 {
    public static final ContentTypeKey INSTANCE = new ContentTypeKey();

    public ContentTypeKey() {
        super(1);
    }

    @Override
    public final Void invoke(Object eventItem) {
        return null;
    }
}
