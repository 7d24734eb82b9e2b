/*
 * Built once at class load. The array is sized to a_2's constant count, TEXT, BYTE and NUMERIC get
 * 1, 2 and 3 at their ordinals, and AUTO's slot keeps the default 0.
 */
package hn;

// ordinal lookup table for switches over a_2
public abstract class c_2 {
    public static final int[] $SwitchMap$hn$a_2 = new int[a_2.values().length];

    static {
        // Each store has its own try, so a NoSuchFieldError for one constant leaves only that slot
        // at 0 and the others still filled.
        try {
            $SwitchMap$hn$a_2[a_2.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hn$a_2[a_2.BYTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hn$a_2[a_2.NUMERIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
