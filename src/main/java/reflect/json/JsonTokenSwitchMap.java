/*
 * Maps qm.b_2 token kinds to fixed case numbers 1 to 6, indexed by ordinal, so switches can branch
 * on token kind.
 */
package reflect.json;

public abstract class JsonTokenSwitchMap {
    // Case number for each token ordinal, used by switches over the token type
    public static final int[] SWITCH_MAP = new int[qm.b_2.values().length];

    static {
        try {
            // Each entry is set in its own try, so a constant missing at run time leaves only its
            // slot at 0, which matches no case. Unlisted kinds also stay 0.
            SWITCH_MAP[qm.b_2.NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[qm.b_2.STRING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[qm.b_2.BOOLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[qm.b_2.BEGIN_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[qm.b_2.BEGIN_OBJECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[qm.b_2.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
