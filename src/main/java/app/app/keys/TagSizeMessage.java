/*
 * Holds a single int tag size and answers the runtime's lifecycle requests through d, handing out
 * the shared default instance, new mutable instances, builders wrapping the default instance, a
 * one-field schema and a lazily created parser.
 */
package app.keys;

public final class TagSizeMessage extends mk.k0_2 {
    public static final int TAG_SIZE_FIELD_NUMBER = 1; private int tagSize_;
    private static volatile mk.l1_2 PARSER;
    public final int getTagSize() { return tagSize_; }
    public static TagSizeMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    // Handles the message runtime's lifecycle requests (instances, builder, schema, parser).
    @Override public final Object d(mk.j0_2 method) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: return new TagSizeMessage();
            case NEW_BUILDER: return new TagSizeMessageBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO: Object[] params = new Object[] { "tagSize_" };
                return new mk.q1_2(DEFAULT_INSTANCE, "", params);
            case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
            case GET_PARSER:
                mk.l1_2 parser = PARSER;
                // PARSER is volatile and is read again under the class lock, so when threads race
                // only one parser is created and every caller gets that same instance.
                if (parser == null) {
                    synchronized (TagSizeMessage.class) {
                        parser = PARSER;
                        if (parser == null) { parser = new mk.i0_2(); PARSER = parser; }
                    }
                }
                return parser;
            // Always answers 1, and the matching set request below stores nothing.
            case GET_MEMOIZED_IS_INITIALIZED: return Byte.valueOf(((byte)1));
            case SET_MEMOIZED_IS_INITIALIZED: return null;
        } throw new UnsupportedOperationException();
    }
    private static final TagSizeMessage DEFAULT_INSTANCE;
    static { DEFAULT_INSTANCE = new TagSizeMessage(); mk.k0_2.k(TagSizeMessage.class, DEFAULT_INSTANCE); }
}
