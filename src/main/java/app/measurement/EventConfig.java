/*
 * Generated message holding a comparison type, three name strings and a negation flag, with field
 * presence recorded in a bit mask. The dynamicMethod dispatcher, keyed through
 * EventConfigSwitchMap, supplies new instances, builders, schema info, the shared default instance
 * and a lazily created parser. The default instance is registered with GeneratedMessage when the
 * class loads.
 */
package app.measurement;

public final class EventConfig extends GeneratedMessage {
    private static volatile ParserProvider PARSER;
    /**
     * Presence mask read by the hasBit methods, which test bits 1, 2, 4, 8 and 16 respectively.
     */
    private int bitField;
    /**
     * Raw enum number. getComparisonType maps it and falls back to UNKNOWN_COMPARISON_TYPE for any
     * number ComparisonType does not recognize.
     */
    private int comparisonType_;
    private static final EventConfig DEFAULT_INSTANCE = new EventConfig();
    private String leftName_ = "";
    private String rightName_ = "";
    private String operatorName_ = "";
    private boolean negated_;

    static {
        // Static initializers run in textual order, and DEFAULT_INSTANCE is declared above, so it
        // is already built when it is registered here.
        GeneratedMessage.registerDefaultInstance(EventConfig.class, DEFAULT_INSTANCE);
    }

    public static EventConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasBitOne() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasBitTwo() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasBitFour() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasBitEight() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasBitSixteen() {
        return (this.bitField & 16) != 0;
    }

    @Override // app.measurement.GeneratedMessage
    public final Object dynamicMethod(int method) {
        // Method codes are 1-based, so code 1 reads INDEX_MAP[0]. Any mapped value outside 1 to 7
        // falls through to the exception.
        switch (EventConfigSwitchMap.INDEX_MAP[method - 1]) {
            case 1:
                return new EventConfig();
            case 2:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 3:
                // Schema info is tied to the default instance, and ComparisonType's verifier is
                // placed among the descriptor objects so enum numbers can be checked.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ComparisonType.internalGetVerifier(), "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                ParserProvider parserProvider = PARSER;
                // Double-checked locking: the volatile PARSER is read again under the class lock,
                // so racing first calls store only one ProtoFactory.
                if (parserProvider == null) {
                    synchronized (EventConfig.class) {
                        parserProvider = PARSER;
                        if (parserProvider == null) {
                            parserProvider = new ProtoFactory(7);
                            PARSER = parserProvider;
                        }
                    }
                }
                return parserProvider;
            case 6:
                // Case 6 always answers 1, boxed as a byte.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final ComparisonType getComparisonType() {
        ComparisonType forNumber = ComparisonType.forNumber(this.comparisonType_);
        return forNumber == null ? ComparisonType.UNKNOWN_COMPARISON_TYPE : forNumber;
    }

    public final String getLeftName() {
        return this.leftName_;
    }

    public final String getRightName() {
        return this.rightName_;
    }

    public final String getOperatorName() {
        return this.operatorName_;
    }

    public final boolean isNegated() {
        return this.negated_;
    }

    public EventConfig() {
    }
}
