/*
 * Each DisplayMode ordinal indexes a slot that holds 1 for On, 2 for Off or 3 for Auto, and any
 * other slot stays 0. A NoSuchFieldError is swallowed, which leaves that slot at 0 instead of
 * failing class setup.
 */
package app.ui;

import display.DisplayMode;

// Maps each display mode to its index for switch statements.
public abstract class DisplayModeMap {
    public static final int[] $SwitchMap$display$DisplayMode = new int[DisplayMode.values().length];

    static {
        try {
            $SwitchMap$display$DisplayMode[DisplayMode.On.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$display$DisplayMode[DisplayMode.Off.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$display$DisplayMode[DisplayMode.Auto.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
