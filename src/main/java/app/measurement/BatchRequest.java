/*
 * Defines a message with four repeated fields: one message list, a long list, a string list and an
 * int list. Each list starts as a shared immutable empty list. The static helpers take the
 * instance to change as their first argument. Clear helpers swap the shared empty list back in.
 * Add helpers first swap in a mutable copy when the current list is not mutable, then append.
 * Builders and parsers come from the default instance through dynamicMethod.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.List;

public final class BatchRequest extends ProtoMessage {
    private static final BatchRequest DEFAULT_INSTANCE;
    private static volatile ParserProvider parser;

    /**
     * All four lists may hold a shared immutable empty list, so they must not be written to until
     * isMutable has been checked.
     */
    private ProtoList messageList;
    private NumberList longList;
    private ProtoList stringList;
    private NumberList intList;

    static {
        DEFAULT_INSTANCE = new BatchRequest();
        registerDefaultInstance(BatchRequest.class, DEFAULT_INSTANCE);
    }

    public BatchRequest() {
        // Every new instance points at the same empty singletons, which is why the add helpers
        // copy before writing.
        messageList = EmptyLists.EMPTY;
        longList = EmptyIntList.EMPTY;
        stringList = EmptyLists.EMPTY;
        intList = EmptyIntList.EMPTY;
    }

    public static BatchRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ProtoList getMessageList() { return messageList; }
    public final int getMessageCount() { return messageList.size(); }

    public final List getLongList() { return longList; }
    public final int getLongCount() { return longList.size(); }

    public final ProtoList getStringList() { return stringList; }
    public final int getStringCount() { return stringList.size(); }

    public final List getIntList() { return intList; }
    public final int getIntCount() { return intList.size(); }

    /**
     * Reassigns the field instead of clearing in place, so a list another holder still references
     * is left unchanged; the next add starts again from a fresh copy.
     */
    public static void clearMessageList(BatchRequest outer) {
        outer.messageList = EmptyLists.EMPTY;
    }

    public static void addAllMessages(BatchRequest outer, ArrayList values) {
        // Copy-on-write step: an immutable list, such as the shared empty one, is replaced by a
        // mutable copy with twice its current size as capacity, for example 4 elements give
        // capacity 8 and the empty list gives capacity 0, before values are appended.
        if (!((ProtoListBase) outer.messageList).isMutable) {
            outer.messageList = outer.messageList.mutableCopyWithCapacity(outer.messageList.size() << 1);
        }
        CollectionUtils.addAll(values, outer.messageList);
    }

    public static void clearLongList(BatchRequest outer) {
        outer.longList = EmptyIntList.EMPTY;
    }

    public static void addAllLongs(BatchRequest outer, List values) {
        if (!((ProtoListBase) outer.longList).isMutable) {
            // The long list is cast to EmptyIntList to reach its mutableCopyWithCapacity; this
            // cast fails with ClassCastException if the field ever holds another list type.
            outer.longList = ((EmptyIntList) outer.longList).mutableCopyWithCapacity(outer.longList.size() << 1);
        }
        CollectionUtils.addAll(values, outer.longList);
    }

    public static void clearStringList(BatchRequest outer) {
        outer.stringList = EmptyLists.EMPTY;
    }

    public static void addAllStrings(BatchRequest outer, List values) {
        if (!((ProtoListBase) outer.stringList).isMutable) {
            outer.stringList = outer.stringList.mutableCopyWithCapacity(outer.stringList.size() << 1);
        }
        CollectionUtils.addAll(values, outer.stringList);
    }

    public static void clearIntList(BatchRequest outer) {
        outer.intList = EmptyIntList.EMPTY;
    }

    public static void addAllInts(BatchRequest outer, List values) {
        if (!((ProtoListBase) outer.intList).isMutable) {
            // Same copy-before-write rule as the long list, using the same EmptyIntList cast.
            outer.intList = ((EmptyIntList) outer.intList).mutableCopyWithCapacity(outer.intList.size() << 1);
        }
        CollectionUtils.addAll(values, outer.intList);
    }

    /**
     * Builders start from the shared default instance; the cast assumes createBuilder returns the
     * ListBuilder made in case 2 of dynamicMethod.
     */
    public static ListBuilder newBuilder() {
        return (ListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes map through RequestSwitchMap.cases at index code minus one; case 2 yields a
        // ListBuilder and case 5 the lazily created parser.
        switch (RequestSwitchMap.cases[methodToInvoke - 1]) {
            case 1:
                return new BatchRequest();
            case 2:
                return new ListBuilder(DEFAULT_INSTANCE);
            case 3: {
                // The layout table names Entry and Value as the element classes used by the
                // repeated fields.
                Object[] objects = {"", "", "", Entry.class, "", Value.class};
                MessageLayout info = new MessageLayout(DEFAULT_INSTANCE, "", objects);
                return info;
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking on the volatile parser field, so concurrent first calls
                // create one ProtoFactory.
                ParserProvider local = parser;
                if (local == null) {
                    synchronized (BatchRequest.class) {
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
}
