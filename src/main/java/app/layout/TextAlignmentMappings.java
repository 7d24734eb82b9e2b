/*
 * Lookup table from TextAlignment ordinals to small case numbers, built once in a static
 * initializer.
 */
package app.layout;

public abstract class TextAlignmentMappings {
    public static final int[] $SwitchMap$layout$TextAlignment;

    static {
        // The array is sized to the enum, so every ordinal has a slot: Right maps to 1, Left to 2
        // and Center to 3, and any other ordinal stays 0. A missing constant is skipped through
        // NoSuchFieldError instead of failing the initializer.
        int[] ordinals = new int[TextAlignment.values().length];
        try {
            ordinals[TextAlignment.Right.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TextAlignment.Left.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TextAlignment.Center.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$layout$TextAlignment = ordinals;
    }
}
