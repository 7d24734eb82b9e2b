/*
 * Maps ValueType ordinals to fixed case numbers, STRING 1 through UNKNOWN 5. Each entry sits in
 * its own try block, so a constant absent at run time leaves a 0 slot instead of failing class
 * initialization.
 */
package app.measurement;

public abstract class ValueTypeSwitchMap {
    public static final int[] INDEX_MAP;

    static {
        // Slots for constants not assigned below stay 0, which matches no case.
        int[] map = new int[ValueType.values().length];
        INDEX_MAP = map;
        try {
            map[ValueType.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ValueType.NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ValueType.BOOLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ValueType.STATEMENT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_MAP[ValueType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
