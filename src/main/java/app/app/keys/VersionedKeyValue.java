/*
 * Pairs an int version with a key value and answers the same lifecycle requests as TagSizeMessage,
 * but with a two-field schema. Callers get builders through newBuilder and decode instances with
 * parseFrom against the shared default instance. setKeyValue and clearVersion are static and write
 * fields directly on whichever message is passed in.
 */
package app.keys;

public final class VersionedKeyValue extends mk.k0_2 {
    /**
     * Starts as mk.l_2.EMPTY rather than null, and setKeyValue throws on null, so that setter
     * cannot store null.
     */
    public static final int KEY_VALUE_FIELD_NUMBER = 3; private mk.l_2 keyValue_ = mk.l_2.EMPTY;
    public final mk.l_2 getKeyValue() { return keyValue_; }
    public static void setKeyValue(VersionedKeyValue message, mk.l_2 val) { if (val == null) throw new NullPointerException(); message.keyValue_ = val; }
    public static final int VERSION_FIELD_NUMBER = 1; private int version_;
    public final int getVersion() { return version_; }
    /**
     * Resets to 0, the same value a fresh instance holds for version_.
     */
    public static void clearVersion(VersionedKeyValue message) { message.version_ = 0; }
    private static volatile mk.l1_2 PARSER;
    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.c();
    }
    public static VersionedKeyValue parseFrom(
            mk.l_2 data, mk.z_2 extensionRegistry) throws mk.r0_2 { return (VersionedKeyValue) mk.k0_2.i(DEFAULT_INSTANCE, data, extensionRegistry); }
    // Handles the message runtime's lifecycle requests (instances, builder, schema, parser).
    @Override public final Object d(mk.j0_2 method) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: return new VersionedKeyValue();
            case NEW_BUILDER: return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
            // The field names go to the schema object in this order: version_ first, then
            // keyValue_.
            case BUILD_MESSAGE_INFO: Object[] params = new Object[] { "version_", "keyValue_" };
                return new mk.q1_2(DEFAULT_INSTANCE, "", params);
            case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
            case GET_PARSER:
                mk.l1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) { parser = new mk.i0_2(); PARSER = parser; }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED: return Byte.valueOf(((byte)1));
            case SET_MEMOIZED_IS_INITIALIZED: return null;
        } throw new UnsupportedOperationException();
    }
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    static { DEFAULT_INSTANCE = new VersionedKeyValue(); mk.k0_2.k(VersionedKeyValue.class, DEFAULT_INSTANCE); }
}
