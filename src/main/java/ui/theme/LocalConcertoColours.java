/*
 * Reads the ConcertoColours that ConcertoTheme.Theme provides, inside its own replace group;
 * called outside Theme, the local's default factory throws IllegalStateException.
 */
package ui.theme;

import theme.AppTheme;
import theme.AppTypography;

import androidx.compose.runtime.Composer;

public abstract class LocalConcertoColours {
    public final static AppTypography coloursLocal = AppTheme.typography;

    public static ConcertoColours currentColours(Composer composer) {
        composer.startReplaceGroup(-1593805916);

        ConcertoColours colours = (ConcertoColours)composer.consume(ConcertoTheme.defaultColoursLocal);
        composer.endReplaceGroup();

        return colours;
    }
}
