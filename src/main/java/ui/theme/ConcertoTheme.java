/*
 * Composable wrapper: Theme builds a ConcertoColours from Palette, provides it with a content
 * colour and a ripple indication through composition locals, and runs the caller's content inside
 * them. It skips its body when content is unchanged and the composer is skipping, and registers a
 * ThemeRestartLambda so the group can rerun.
 */
package ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import graphics.Color2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;

import material.Ripple;

public abstract class ConcertoTheme {
    /**
     * Static local for the active colours; with no provider, its default factory DefaultColours
     * throws, so only code under Theme can read it.
     */
    public static final ProvidableCompositionLocal<ConcertoColours> defaultColoursLocal = CompositionLocalKt.staticCompositionLocalOf(DefaultColours.INSTANCE);

    public final static void Theme(final Function2 content, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(content, "content");
        Composer $composer = composer.startRestartGroup(-504379237);

        int $dirty = changed;
        // When the caller passes no bits under mask 0xe, content's bits are computed here: 4 if
        // changedInstance reports a new instance, else 2.
        if ((changed & 0xe) == 0) {
            $dirty = ($composer.changedInstance(content) ? 4 : 2) | changed;
        }
        // Skips only when those bits hold 2 (content unchanged) and the composer is skipping;
        // otherwise the body runs.
        if (($dirty & 0xb) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            long backgroundNav = Palette.backgroundNav;
            long backgroundPrimary = Palette.backgroundPrimary;
            long backgroundSecondary = Palette.backgroundSecondary;
            long backgroundTertiary = Palette.backgroundTertiary;
            long backgroundInverted = Palette.backgroundInverted;
            long textSecondary = Palette.textSecondary;
            long textTertiary = Palette.textTertiary;
            long glassStrong = Palette.glassStrong;
            long glassMedium = Palette.glassMedium;

            // Positional arguments: textPrimary gets backgroundInverted and textInverted gets
            // backgroundNav; Palette defines no textPrimary or textInverted.
            ConcertoColours colours = new ConcertoColours(
                    backgroundNav,
                    backgroundPrimary,
                    backgroundTertiary,
                    backgroundSecondary,
                    backgroundInverted,
                    backgroundInverted,
                    textSecondary,
                    textTertiary,
                    backgroundNav,
                    glassStrong,
                    glassMedium);

            // The content colour is the same backgroundInverted used for textPrimary, and the
            // ripple is built from glassMedium.
            CompositionLocalKt.CompositionLocalProvider(
                    new ProvidedValue[] {
                            defaultColoursLocal.provides(colours),
                            ((ProvidableCompositionLocal) ContentColorKt.getLocalContentColor()).provides(Color2.box(backgroundInverted)),
                            androidx.compose.foundation.IndicationKt.getLocalIndication().provides(Ripple.create(true, Float.NaN, glassMedium))
                    },
                    (Function2) ComposableLambdaKt.rememberComposableLambda(
                            1813638491,
                            true,
                            new ThemeContentLambda(content),
                            $composer,
                            54),
                    $composer,
                    56);
        }

        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThemeRestartLambda(content, changed));
        }
    }
}
