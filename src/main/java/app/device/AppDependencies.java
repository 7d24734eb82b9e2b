/*
 * Groups an Android Context, a settings store and an exception reporter into one holder with final
 * fields; the constructor only assigns them and does no null checks.
 */
package app.device;

import android.content.Context;

import app.account.SettingsStore;
import config.ExceptionReporter;

public final class AppDependencies {
    public final Context context;
    public final SettingsStore settingsStore;
    public final ExceptionReporter exceptionReporter;

    public AppDependencies(
        Context context,
        SettingsStore settingsStore,
        ExceptionReporter exceptionReporter
    ) {
        this.context = context;
        this.settingsStore = settingsStore;
        this.exceptionReporter = exceptionReporter;
    }
}
