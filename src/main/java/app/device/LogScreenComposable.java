/*
 * A Compose restart lambda that calls ScreenLogging.LogScreenOnce again with the keyed item,
 * screen, parameters and default flags it captured, so a rerun of that composable gets its
 * original arguments. The generic invoke unboxes the Composer and the int. That int argument is
 * not passed on: the call always uses the captured flags.
 */
package app.device;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.logging.ScreenLogging;
import app.ui.KeyedItem;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LogScreenComposable extends Lambda implements Function2 {
    final KeyedItem keyedItem;
    final AppScreen screen;
    final Map<String, String> parameters;
    final int changed;
    final int defaultFlags;

    public LogScreenComposable(
            KeyedItem keyedItem,
            AppScreen screen,
            Map<String, String> parameters,
            int changed,
            int defaultFlags
    ) {
        super(2);
        this.keyedItem = keyedItem;
        this.screen = screen;
        this.parameters = parameters;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        invoke(
                (Composer) param1,
                ((Number) param2).intValue()
        );

        return Unit.INSTANCE;
    }

    /**
     * The captured changed flags get their lowest bit set before updateChangedFlags converts them
     * for the call. For example, a captured 0 becomes 1 and a captured 6 becomes 7 before
     * conversion.
     */
    public final void invoke(Composer composer, int param2) {
        ScreenLogging.LogScreenOnce(
                keyedItem,
                screen,
                parameters,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaultFlags
        );
    }
}
