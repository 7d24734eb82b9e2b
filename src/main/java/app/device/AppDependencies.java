package app.device;

import android.content.Context;

import app.account.SettingsStore;
import config.ExceptionReporter;

/**
 * Holder that passes context, settings store and exception reporter around together.
 */
public final class AppDependencies {
    public final Context context;
    public final SettingsStore appScope;
    public final ExceptionReporter analyticsManager;

    public AppDependencies(
        Context context,
        SettingsStore settingsStore,
        ExceptionReporter exceptionReporter
    ) {
        this.context = context;
        // Field names differ from the parameters: the SettingsStore goes into appScope, the
        // ExceptionReporter into analyticsManager.
        this.appScope = settingsStore;
        this.analyticsManager = exceptionReporter;
    }
}
