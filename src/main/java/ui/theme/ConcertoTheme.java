package ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import graphics.Color2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import material.ContentColor;
import material.Ripple;

import runtime.ComposeUtils;
import runtime.LocalValue;
import runtime.RestartScope;
import runtime.StaticLocal;

public abstract class ConcertoTheme {
    public static final StaticLocal defaultColoursLocal = new StaticLocal(DefaultColours.INSTANCE);

    /**
     * Provides the colours, content colour and ripple indication, then composes content beneath
     * them.
     */
    public final static void Theme(final Function2 content, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(content, "content");
        Composer $composer = composer.startRestartGroup(-504379237);

        int $dirty = changed;
        // When the caller gives no change info for content, the composer is asked: 4 means
        // changed, 2 means unchanged.
        if ((changed & 0xe) == 0) {
            $dirty = ($composer.changedInstance(content) ? 4 : 2) | changed;
        }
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

            // Positional: backgroundInverted is also textPrimary, and backgroundNav is also
            // textInverted.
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

            // Content colour defaults to backgroundInverted; the ripple uses glassMedium, and NaN
            // radius leaves the radius to Ripple.
            ComposeUtils.provideLocals(
                    new LocalValue[] {
                            defaultColoursLocal.provides(colours),
                            ContentColor.local.provides(new Color2(backgroundInverted)),
                            androidx.compose.foundation.IndicationKt.LocalIndication.provides(Ripple.create(true, Float.NaN, glassMedium))
                    },
                    ComposableLambdaKt.rememberComposableLambda(
                            1813638491,
                            new ThemeContentLambda(content),
                            $composer),
                    $composer,
                    56);
        }

        RestartScope scope = $composer.endRestartGroup();
        // The scope is null when nothing was read that could trigger a restart, so no restart
        // block is needed.
        if (scope != null) {
            scope.block = new ThemeRestartLambda(content, changed);
        }
    }
}
