/*
 * Supplies a fixed name string, returned as written, as the second value of TicketsConfig in
 * ConfigDefinition.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class VenueName extends Lambda<String> implements Function0<String> {

    public static final app.di2.VenueName INSTANCE;

    public VenueName() {
        super(0);
    }

    public final java.lang.String invoke() {
        return "Lakeshore Hall";
    }

    static {
        INSTANCE = new app.di2.VenueName();
    }
}
