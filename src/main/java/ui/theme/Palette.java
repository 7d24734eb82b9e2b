/*
 * Fixed colour constants, each packed by ColorKt.Color from an ARGB long; ConcertoTheme.Theme
 * copies most of them into the ConcertoColours it provides.
 */
package ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Palette {
    public static final long backgroundDark        = ColorKt.Color(0xFF21B538L);
    public static final long backgroundNav         = ColorKt.Color(0xFF000000L);
    public static final long backgroundInverted    = ColorKt.Color(0xFFE0E0E0L);
    public static final long textSecondary         = ColorKt.Color(0xFFD1D1D1L);
    public static final long textTertiary          = ColorKt.Color(0xFFC2C2C2L);
    public static final long backgroundTertiary    = ColorKt.Color(0xFF3C3C3CL);
    public static final long backgroundSecondary   = ColorKt.Color(0xFF2B2B2BL);
    public static final long backgroundPrimary     = ColorKt.Color(0xFF1A1A1AL);

    static {
        // white; the result is not kept
        ColorKt.Color(0xFFFFFFFFL);
    }

    /**
     * These come after the static block in textual order, so Java initialises them after it runs;
     * none of them depend on it.
     */
    public static final long glassStrong           = ColorKt.Color(0xCB4D4D4DL);
    public static final long glassMedium           = ColorKt.Color(0x999C9C9CL);
    public static final long glassSubtle           = ColorKt.Color(0xFFDB3939L);
}
