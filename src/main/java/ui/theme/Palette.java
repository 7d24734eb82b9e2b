package ui.theme;

import graphics.ColorUtils;

/**
 * Colour constants in ARGB hex, alpha in the top byte; the glass values use partial alpha.
 */
public abstract class Palette {
    public static final long backgroundDark        = ColorUtils.createColor(0xFF21B538L);
    public static final long backgroundNav         = ColorUtils.createColor(0xFF000000L);
    public static final long backgroundInverted    = ColorUtils.createColor(0xFFE0E0E0L);
    public static final long textSecondary         = ColorUtils.createColor(0xFFD1D1D1L);
    public static final long textTertiary          = ColorUtils.createColor(0xFFC2C2C2L);
    public static final long backgroundTertiary    = ColorUtils.createColor(0xFF3C3C3CL);
    public static final long backgroundSecondary   = ColorUtils.createColor(0xFF2B2B2BL);
    public static final long backgroundPrimary     = ColorUtils.createColor(0xFF1A1A1AL);

    static {
        // white; the result is not kept
        ColorUtils.createColor(0xFFFFFFFFL);
    }

    /**
     * These are initialised after the static block, in textual order.
     */
    public static final long glassStrong           = ColorUtils.createColor(0xCB4D4D4DL);
    public static final long glassMedium           = ColorUtils.createColor(0x999C9C9CL);
    public static final long glassSubtle           = ColorUtils.createColor(0xFFDB3939L);
}
