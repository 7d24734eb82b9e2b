/*
 * Gives each ExpressionType constant a fixed case number from 1 to 13, indexed by ordinal, so a
 * switch stays correct even if the enum's declaration order changes. Each entry is set in its own
 * try block, so a constant missing at run time leaves its slot at 0 instead of failing class
 * initialization.
 */
package app.measurement;

public abstract class ExpressionTypeSwitchMap {
    public static final int[] INDEX_MAP;

    static {
        // Sized by the enum's current constant count; any ordinal not assigned below stays 0,
        // which matches no case.
        int[] map = new int[ExpressionType.values().length];
        INDEX_MAP = map;
        try {
            // A switch on INDEX_MAP[type.ordinal()] reaches case 1 for APPLY whatever position
            // APPLY holds in the enum.
            map[ExpressionType.APPLY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.BLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.BREAK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.CASE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.DEFAULT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.CONTINUE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.DEFINE_FUNCTION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.FN.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.IF.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.QUOTE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.RETURN.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.SWITCH.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ExpressionType.TERNARY.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
