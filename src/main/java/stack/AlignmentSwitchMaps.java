package stack;

import layout.Alignment;

public abstract class AlignmentSwitchMaps {

    // Maps Alignment ordinals to the case labels used by switches over Alignment
    public static final int[] $SwitchMap$layout$Alignment;

    static {
        // The array is sized to every constant, so an Alignment that is not listed keeps 0, which
        // matches no case label.
        int[] is = new int[Alignment.values().length];
        try {
            // A constant missing at runtime throws NoSuchFieldError; the catch keeps the map
            // usable.
            is[Alignment.LEADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[Alignment.TRAILING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$layout$Alignment = is;
    }
}
