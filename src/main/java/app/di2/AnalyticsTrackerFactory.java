/*
 * Builds the app-wide AnalyticsManager for Koin: a DebugAnalyticsManager in the DEV environment,
 * otherwise a FirebaseAnalyticsManager wrapping one FirebaseAnalytics instance held in the shared
 * ANALYTICS field of AnalyticsKt. That field is filled once under the lock from AnalyticsKt and is
 * then reused by every later call.
 */
package app.di2;

import app.device.DebugAnalyticsManager;
import app.device.FirebaseAnalyticsManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AnalyticsManager;
import config.AppConfigProvider;
import config.AppEnvironment;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class AnalyticsTrackerFactory extends Lambda<AnalyticsManager> implements Function2<Scope, ParametersHolder, AnalyticsManager> {

    public static final app.di2.AnalyticsTrackerFactory INSTANCE;

    public AnalyticsTrackerFactory() {
        super(2);
    }

    public AnalyticsManager invoke(Scope $this$single, ParametersHolder it) {
        AppConfigProvider config = (AppConfigProvider)$this$single.get(Reflection.getOrCreateKotlinClass(AppConfigProvider.class), null, null);
        // DEV never touches Firebase, so no FirebaseApp is needed there; every other environment,
        // PROD included, takes the Firebase path.
        if (config.environment == AppEnvironment.DEV) {
            return new DebugAnalyticsManager();
        }
        // Lazily creates the shared analytics instance with double-checked locking.
        if (AnalyticsKt.getANALYTICS() == null) {
            synchronized (AnalyticsKt.getLOCK()) {
                if (AnalyticsKt.getANALYTICS() == null) {
                    // FirebaseApp.getInstance throws if the default app has not been initialised,
                    // so Firebase must be set up before this singleton is first resolved.
                    FirebaseApp app = FirebaseApp.getInstance();
                    // getApplicationContext checks that the core app is still active.
                    AnalyticsKt.setANALYTICS(FirebaseAnalytics.getInstance(app.getApplicationContext()));
                }
            }
        }
        FirebaseAnalytics analytics = AnalyticsKt.getANALYTICS();
        // Guards the read of the shared field, which could in principle change between the locked
        // block and this line.
        Intrinsics.checkNotNull(analytics);
        return new FirebaseAnalyticsManager(analytics);
    }

    static {
        INSTANCE = new app.di2.AnalyticsTrackerFactory();
    }
}
