/*
 * Message type holding a long timestamp and a name string that starts empty. Its default instance
 * is created and registered in a static block. dispatch looks up its argument in
 * DispatchTable2.ORDINAL_MAP and answers with a new instance, the serializer, the layout, the
 * default instance, a lazily created parser, a byte, or null.
 */
package app.measurement;

public final class SessionInfo extends ProtoMessageBase {
    private static final SessionInfo DEFAULT_INSTANCE;
    private static volatile ParserProvider parser;
    private int bitField;
    private long timestamp;
    private String name = "";

    static {
        SessionInfo instance = new SessionInfo();
        DEFAULT_INSTANCE = instance;
        ProtoMessageBase.registerDefault(SessionInfo.class, instance);
    }

    // Answers the message lifecycle operation selected by the given ordinal.
    @Override
    public final Object dispatch(int methodToInvoke) {
        // Index is the argument minus one, so an argument of 0 throws
        // ArrayIndexOutOfBoundsException, and unmapped results fall to
        // UnsupportedOperationException.
        switch (DispatchTable2.ORDINAL_MAP[methodToInvoke - 1]) {
            case 1:
                return new SessionInfo();
            case 2:
                return new MessageSerializer(DEFAULT_INSTANCE);
            case 3:
                Object[] objArr = {"", "", ""};
                SessionInfo defaultInstance = DEFAULT_INSTANCE;
                return new MessageLayout(defaultInstance, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                ParserProvider provider = parser;
                // Double-checked creation under the class lock makes every caller share a single
                // ParserImpl(7) once one exists.
                if (provider == null) {
                    synchronized (SessionInfo.class) {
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
}
