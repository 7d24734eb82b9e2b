/*
 * Protocol-message class for an event record with four optional fields: an enabled flag, an ads
 * config, storage info and a version, each tracked by one bit in bitField. Generic message code
 * calls dynamicMethod with a method index to get a new instance, a builder, schema info, the
 * shared default instance or a lazily made parser. The static block creates the default instance
 * and registers it with ProtoMessage.
 */
package app.measurement;

public final class Event2 extends ProtoMessage {
    private static final Event2 defaultInstance;
    private static volatile ParserProvider parser;
    /**
     * Presence bits are 0b1 enabled, 0b10 ads, 0b100 storage and 0b1000 version; each has-method
     * tests its bit, not the field's value.
     */
    private int bitField;
    private EventConfig ads;
    private boolean enabled;
    private StorageInfo storage;
    private String version = "";

    /**
     * Sets bit 0b1000, so hasVersion becomes true even when the value is an empty string.
     */
    public static void setVersion(Event2 event, String value) {
        event.bitField |= 0b1000;
        event.version = value;
    }

    public static Event2 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The index i is mapped through EventDispatchTable at i - 1 to a case number; any result
        // outside 1 to 7 throws.
        switch (EventDispatchTable.ORDINAL_MAP[i - 1]) {
            case 1:
                return new Event2();
            case 2:
                return new Event2Builder(defaultInstance);
            case 3:
                Object[] os = {"", "", "", "", ""};
                return new SchemaInfo(defaultInstance, "", os);
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked locking on the volatile parser field makes concurrent first
                // callers share a single ProtoFactory.
                ParserProvider parser = Event2.parser;
                if (parser == null) {
                    synchronized (Event2.class) {
                        parser = Event2.parser;
                        if (parser == null) {
                            parser = new ProtoFactory(7);
                            Event2.parser = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Never returns null: an unset storage falls back to StorageInfo's default instance, so
     * hasStorage is needed to tell unset from default.
     */
    public final StorageInfo getStorage() {
        StorageInfo storageInfo = storage;
        return storageInfo != null ? storageInfo : StorageInfo.getDefaultInstance();
    }

    public final EventConfig getAds() {
        EventConfig eventConfig = ads;
        return eventConfig != null ? eventConfig : EventConfig.getDefaultInstance();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getVersion() {
        return version;
    }

    public final boolean hasStorage() {
        return (bitField & 0b100) != 0;
    }

    public final boolean hasAds() {
        return (bitField & 0b10) != 0;
    }

    public final boolean hasVersion() {
        return (bitField & 0b1000) != 0;
    }

    public final boolean hasEnabled() {
        return (bitField & 0b1) != 0;
    }

    static {
        Event2 event = new Event2();
        defaultInstance = event;
        ProtoMessage.registerDefaultInstance(Event2.class, event);
    }
}
