/*
 * Defines a message type with two string fields, name and version, plus a bit field for presence
 * flags. A single default instance is built and registered when the class loads. Generic message
 * code reaches construction, serializer, layout, default instance and parser through the numeric
 * codes handled by dynamicMethod.
 */
package app.measurement;

public final class AppInfo extends ProtoMessage {
    private static final AppInfo DEFAULT_INSTANCE;
    private static volatile ParserProvider parser;

    private String name;
    private String version;
    private int bitField;

    static {
        DEFAULT_INSTANCE = new AppInfo();
        registerDefaultInstance(AppInfo.class, DEFAULT_INSTANCE);
    }

    /**
     * Both strings start empty rather than null, so a fresh instance, including the default
     * instance, returns "" from each getter.
     */
    public AppInfo() {
        this.name = "";
        this.version = "";
    }

    public final String getName() { return name; }
    public final String getVersion() { return version; }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The incoming code is first translated through MethodSwitchMap.cases at index code minus
        // one, so code 1 reads cases[0]; a code below 1 or past the table's end throws
        // ArrayIndexOutOfBoundsException, and a mapped value outside 1 to 7 throws
        // UnsupportedOperationException.
        switch (MethodSwitchMap.cases[methodToInvoke - 1]) {
            case 1:
                return new AppInfo();
            case 2:
                return new MessageSerializer(DEFAULT_INSTANCE);
            case 3: {
                Object[] objects = {"", "", ""};
                MessageLayout info = new MessageLayout(DEFAULT_INSTANCE, "", objects);
                return info;
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked lazy creation: the volatile field is read once without a lock and
                // re-read under the class lock only when null, so racing first callers end up
                // sharing one ProtoFactory.
                ParserProvider local = parser;
                if (local == null) {
                    synchronized (AppInfo.class) {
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
