/*
 * Generated message holding a single repeated list of Item entries. Its dynamicMethod dispatcher,
 * routed through ItemListSwitchMap, supplies new instances, builders, schema info naming Item as
 * the element class, the registered default instance and a lazily created parser.
 */
package app.measurement;

import java.util.List;

public final class ItemListMessage extends GeneratedMessage {
    private static volatile ParserProvider PARSER;
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    /**
     * Starts as ProtoArrayList.EMPTY_LIST, so getCount is 0 on a fresh message.
     */
    private ProtoList items = ProtoArrayList.EMPTY_LIST;

    static {
        GeneratedMessage.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // app.measurement.GeneratedMessage
    public final Object dynamicMethod(int method) {
        // Codes are 1-based; a mapped value other than 1 to 7 reaches the default branch and
        // throws.
        switch (ItemListSwitchMap.INDEX_MAP[method - 1]) {
            case 1:
                return new ItemListMessage();
            case 2:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", Item.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The volatile PARSER is checked once without the lock and again under the class
                // lock, so racing first calls create a single ProtoFactory.
                ParserProvider parserProvider = PARSER;
                if (parserProvider == null) {
                    synchronized (ItemListMessage.class) {
                        parserProvider = PARSER;
                        if (parserProvider == null) {
                            parserProvider = new ProtoFactory(7);
                            PARSER = parserProvider;
                        }
                    }
                }
                return parserProvider;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getCount() {
        return this.items.size();
    }

    public final List getItems() {
        // Returns the field itself, so callers see this message's own list rather than a separate
        // one.
        return this.items;
    }

    public ItemListMessage() {
    }
}
