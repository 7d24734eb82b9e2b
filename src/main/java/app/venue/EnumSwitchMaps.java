/*
 * Builds two lookup tables once, when the class loads, that turn Category2 and Level2 constants
 * into small case numbers for switch statements, indexed by ordinal; MapDefaults.levelLabel reads
 * the Level2 table.
 */
package app.venue;

/**
 * Ordinal-to-case tables for switching on Category2 and Level2; an entry of 0 matches no
 * case.
 */
public abstract class EnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Each assignment sits in its own try, so if a named constant is absent at run time its
        // NoSuchFieldError is swallowed and the other entries are still filled.
        int[] iArr = new int[Category2.values().length];
        try {
            iArr[Category2.RESTAURANTS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Category2.FOOD_AND_DRINK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Category2.ACCESSIBILITY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Category2.FAN_SERVICES.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Category2.WASHROOMS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Category2.MERCHANDISE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = iArr;
        // Example: Level2.EV stores 4 at its ordinal, which levelLabel maps to "Event Level"; a
        // Level2 constant that has no line here keeps 0.
        int[] iArr2 = new int[Level2.values().length];
        try {
            iArr2[Level2.L100.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[Level2.L200.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[Level2.L300.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[Level2.EV.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
