/*
 * Message type with session id and token strings, both starting empty. One default instance is
 * built and registered with ProtoMessageBase when the class loads. dispatch maps its argument
 * through DispatchTable.ORDINAL_MAP and returns one of these: a fresh instance, a serializer or
 * layout bound to the default, the default itself, a shared parser, a byte, or null.
 */
package app.measurement;

public final class ConsentProto extends ProtoMessageBase {
    private static final ConsentProto DEFAULT_INSTANCE;
    private static volatile ParserProvider parser;
    private int bitField;
    private String sessionId = "";
    private String token = "";

    static {
        ConsentProto instance = new ConsentProto();
        DEFAULT_INSTANCE = instance;
        ProtoMessageBase.registerDefault(ConsentProto.class, instance);
    }

    // Answers the message lifecycle operation selected by the given ordinal.
    @Override
    public final Object dispatch(int methodToInvoke) {
        // The argument is one-based: 1 reads ORDINAL_MAP[0], while 0 throws
        // ArrayIndexOutOfBoundsException. A mapped value outside 1 to 7 throws
        // UnsupportedOperationException.
        switch (DispatchTable.ORDINAL_MAP[methodToInvoke - 1]) {
            case 1:
                return new ConsentProto();
            case 2:
                return new MessageSerializer(DEFAULT_INSTANCE);
            case 3:
                Object[] objArr = {"", "", ""};
                ConsentProto defaultInstance = DEFAULT_INSTANCE;
                return new MessageLayout(defaultInstance, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                ParserProvider provider = parser;
                // The volatile field is read without the lock and then read again under the class
                // lock, so concurrent first calls create only one ParserImpl and all later calls
                // return it.
                if (provider == null) {
                    synchronized (ConsentProto.class) {
                        provider = parser;
                        if (provider == null) {
                            provider = new ParserImpl(7);
                            parser = provider;
                        }
                    }
                }
                return provider;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getSessionId() {
        return this.sessionId;
    }
}
