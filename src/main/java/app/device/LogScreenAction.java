/*
 * A no-argument Kotlin lambda that captures an analytics manager, a screen and a parameter map.
 * When invoked, it logs a screen view named by the screen's getId(). The captured values are fixed
 * at construction, so every run logs the same screen and map.
 */
package app.device;

import app.analytics.AnalyticsManager;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LogScreenAction extends Lambda implements Function0 {
    final AnalyticsManager $analyticsManager;
    final Map<String, String> $parameters;
    final AppScreen $screen;

    public LogScreenAction(AnalyticsManager $analyticsManager, AppScreen $screen, Map<String, String> $parameters) {
        super(0);
        this.$analyticsManager = $analyticsManager;
        this.$screen = $screen;
        this.$parameters = $parameters;
    }

    @Override
    public Object invoke() {
        logScreen();
        return Unit.INSTANCE;
    }

    public final void logScreen() {
        this.$analyticsManager.logScreen(this.$screen.getId(), this.$parameters);
    }
}
