/*
 * Defines a message with three string fields, a session count and a presence bit field. A default
 * instance is registered once when the class loads, and dynamicMethod serves the generic
 * construction, serializer, layout and parser requests.
 */
package app.measurement;

public final class ClientInfo extends ProtoMessage {
    private static final ClientInfo DEFAULT_INSTANCE;
    private static volatile ParserProvider parser;

    private String version;
    private String appVersion;
    private String osVersion;
    private int sessionCount;
    private int bitField;

    static {
        DEFAULT_INSTANCE = new ClientInfo();
        ProtoMessage.registerDefaultInstance(ClientInfo.class, DEFAULT_INSTANCE);
    }

    /**
     * The strings are set to "", so a fresh instance returns empty strings rather than null;
     * sessionCount keeps Java's default of 0.
     */
    public ClientInfo() {
        osVersion = "";
        appVersion = "";
        this.version = "";
    }

    public final int getSessionCount() {
        return sessionCount;
    }

    public static ClientInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns the field named version; appVersion is returned separately by getAppVersion.
     */
    public final String getAppId() {
        return version;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are translated through MethodSwitchMap.cases at index code minus one before
        // dispatch; a mapped value outside 1 to 7 throws UnsupportedOperationException.
        switch (MethodSwitchMap.cases[methodToInvoke - 1]) {
            case 1:
                return new ClientInfo();
            case 2:
                return new MessageSerializer(ClientInfo.DEFAULT_INSTANCE);
            case 3: {
                Object[] objects = {"", "", "", "", ""};
                MessageLayout info = new MessageLayout(ClientInfo.DEFAULT_INSTANCE, "", objects);
                return info;
            }
            case 4:
                return ClientInfo.DEFAULT_INSTANCE;
            case 5: {
                // Lazy parser creation with double-checked locking on the volatile field, so only
                // one ProtoFactory is kept.
                ParserProvider local = parser;
                if (local == null) {
                    synchronized (ClientInfo.class) {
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
