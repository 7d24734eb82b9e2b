/*
 * Koin factory for ExceptionReporter that looks up the FirebaseCrashlytics component on the
 * default FirebaseApp and wraps it in an ErrorReporter.
 */
package app.di2;

import app.device.ErrorReporter;

import config.ExceptionReporter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.firebase.FirebaseApp;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

public final class CrashlyticsFactory extends Lambda<ExceptionReporter> implements Function2<Scope, ParametersHolder, ExceptionReporter> {

    public static final app.di2.CrashlyticsFactory INSTANCE;

    public CrashlyticsFactory() {
        super(2);
    }

    public final ExceptionReporter invoke(Scope scope, ParametersHolder it) {
        // Mirrors Kotlin's non-null parameter checks, throwing before any Firebase call if either
        // argument is null.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // FirebaseApp.getInstance throws if the default app is not initialised; a null component
        // result falls through to the explicit NullPointerException below instead of building a
        // reporter.
        FirebaseCrashlytics firebaseCrashlytics = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (firebaseCrashlytics != null) {
            return new ErrorReporter(firebaseCrashlytics);
        }
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }

    static {
        INSTANCE = new app.di2.CrashlyticsFactory();
    }
}
