/*
 * Maps a null String to "" and returns any other String unchanged; Venue applies it to
 * "description".
 */
package app.contentful.model;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NullToEmpty extends Lambda implements Function1 {
    public static final NullToEmpty INSTANCE = new NullToEmpty();

    public NullToEmpty() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    public final String invoke(String value) {
        return value == null ? "" : value;
    }
}
