/*
 * Defines a message holding a repeated list of Event2 entries, a revision number, an optional
 * EventConfig, a label and four boolean flags. Presence of the singular fields is tracked by bits
 * in bitField. setLabel sets a bit there, and the has methods test them. Static mutators take the
 * instance to change as their first argument. setEvent copies the shared empty or immutable list
 * before writing to it.
 */
package app.measurement;

public final class EventBatch extends ProtoMessage {
    private static final EventBatch DEFAULT_INSTANCE;
    private static volatile ParserProvider parser;

    private ProtoList events;
    private int revision;
    private EventConfig config;
    private String label;
    private boolean visible;
    private boolean active;
    private boolean order;
    private boolean verbose;
    /**
     * Presence bits used here: 1 means revision is set, 2 means label, 8 means config and 64 means
     * verbose.
     */
    private int bitField;

    static {
        DEFAULT_INSTANCE = new EventBatch();
        registerDefaultInstance(EventBatch.class, DEFAULT_INSTANCE);
    }

    public EventBatch() {
        label = "";
        events = EmptyLists.EMPTY;
    }

    public final Event2 getEvent(int index) {
        // Casts the stored element to Event2 without checking its type; the index is passed
        // straight to the list.
        return (Event2) events.get(index);
    }

    public final int getEventCount() {
        return events.size();
    }

    public final int getRevision() {
        return revision;
    }

    public final String getLabel() {
        return label;
    }

    public final ProtoList getEventList() {
        return events;
    }

    public final boolean getActive() { return active; }
    public final boolean getOrder() { return order; }

    public final boolean hasVerbose() {
        return (bitField & 64) != 0;
    }

    public final boolean getVerbose() { return verbose; }

    public final EventConfig getConfig() {
        // An unset config is stored as null and read back as EventConfig's default instance, so
        // callers never receive null here. Use hasConfig to tell unset from default.
        EventConfig configOrDefault = config;
        if (configOrDefault == null) {
            configOrDefault = EventConfig.getDefaultInstance();
        }
        return configOrDefault;
    }

    public static void setEvent(EventBatch outer, int index, Event2 value) {
        // Copy-on-write: an immutable list is replaced by a mutable copy with double its size as
        // capacity before set. For example, 3 events give capacity 6.
        if (!((ProtoListBase) outer.events).isMutable) {
            outer.events = outer.events.mutableCopyWithCapacity(outer.events.size() << 1);
        }
        outer.events.set(index, value);
    }

    public static void setLabel(EventBatch outer, String value) {
        // Sets presence bit 2 together with the value. The value is stored without a null check.
        outer.bitField |= 0x2;
        outer.label = value;
    }

    /**
     * Starts a builder from the shared default instance; the cast assumes createBuilder returns
     * the RecordBuilder made by case 2.
     */
    public static RecordBuilder newBuilder() {
        return (RecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are translated through BatchSwitchMap.cases at index code minus one. Case 5 lazily
        // creates the parser under the class lock using double-checked locking on the volatile
        // field.
        switch (BatchSwitchMap.cases[methodToInvoke - 1]) {
            case 1:
                return new EventBatch();
            case 2:
                return new RecordBuilder(DEFAULT_INSTANCE);
            case 3: {
                // In the layout table, Event2.class sits next to the repeated event field's entry.
                Object[] objects = {"", "", "", "", Event2.class, "", "", "", "", ""};
                MessageLayout info = new MessageLayout(DEFAULT_INSTANCE, "", objects);
                return info;
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                ParserProvider local = parser;
                if (local == null) {
                    synchronized (EventBatch.class) {
                        local = parser;
                        if (local == null) {
                            local = new ProtoFactory(7);
                            parser = local;
                        }
                    }
                }
                return local;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final boolean hasConfig() {
        return (bitField & 8) != 0;
    }

    public final boolean hasRevision() {
        return (bitField & 1) != 0;
    }
}
