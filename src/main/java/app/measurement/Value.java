/*
 * Protocol-message class holding a list of long values and an optional int count, whose presence
 * is the low bit of bitField0. Static helpers change a message directly, and addAllValues first
 * swaps in a mutable copy when the list is not mutable. dynamicMethod maps its index through
 * DispatchTable2 to create instances, a builder, schema info, the default instance or a lazily
 * made parser.
 */
package app.measurement;

import java.util.List;

public final class Value extends ProtoMessage {
    private static final Value DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Starts as the shared EmptyIntList.EMPTY instance; addAllValues checks isMutable before
     * appending.
     */
    private ProtoLongList values = EmptyIntList.EMPTY;

    private int count_;


    public static void setCount(Value message, int value) {
        message.bitField0 |= 0x00000001;
        message.count_ = value;
    }

    public static void addAllValues(Value message, List values) {
        ProtoLongList values_ = message.values;
        // Replace an immutable list with a mutable copy before appending
        if (!((ProtoListBase)values_).isMutable) {
            // The new capacity is double the current size: 3 values give room for 6, and an empty
            // list gives 0.
            int capacity = values_.size() << 1;
            message.values = ((EmptyIntList)values_).mutableCopyWithCapacity(capacity);
        }
        BaseMessage.addAll(values, message.values);
    }

    public final int size() {
        return values.size();
    }

    public final long getValue(int i) {
        return ((EmptyIntList)values).getLong(i);
    }

    public final int getCount() {
        return count_;
    }

    public final List getValuesList() {
        return values;
    }

    public final boolean hasCount() {
        return (bitField0 & 0x00000001) != 0;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // For example, i = 4 reads ORDINAL_MAP[3] = 1 and returns a new Value, while i = 1 reads
        // ORDINAL_MAP[0] = 6 and returns the byte 1.
        switch (DispatchTable2.ORDINAL_MAP[i - 1]) {
            case 1:
                return new Value();
            case 2:
                return new ValueBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {
                        "",
                        "",
                        "",
                };
                return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // The volatile PARSER plus the second read under the lock give every caller the
                // same ProtoFactory.
                ParserProvider parser = PARSER;
                if (parser == null) {
                    synchronized (Value.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoFactory(7);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile ParserProvider PARSER;

    public static ValueBuilder newBuilder() {
        return (ValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        Value value = new Value();
        DEFAULT_INSTANCE = value;
        ProtoMessage.registerDefaultInstance(Value.class, value);
    }
}
