/*
 * Configures the dependency-injection container when passed to startKoin. invoke attaches an
 * Android logger at INFO level to the Koin instance and binds the application as the Android
 * context. It then registers five modules in one list. The generic invoke(Object) is the Function1
 * entry point; it casts its argument to KoinApplication and returns Unit.
 */
package app.init;

import com.belvolio.mobile.android.sba.application.ConcertoApplication;

import d50.AndroidLogger;
import d50.Level;

import e50.KoinModule;

import fy.Unit;

import gy.ArtistAction;

import kotlin.jvm.functions.Function1;

import uy.Intrinsics;
import uy.LambdaBase;

import x40.Koin;
import x40.KoinApplication;

import wy.TextComposables;

import app.di.AppModules;

import yo.NetworkModule;

import app.di2.Base64Strings;
import app.di2.FeatureModule;
import app.di2.ServiceModule;

public final class KoinStartup extends LambdaBase implements Function1 {
    final ConcertoApplication application;

    public final void invoke(KoinApplication $this$startKoin) {
        // The receiver must not be null; the check fails with this name.
        Intrinsics.checkNotNullParameter($this$startKoin, "$this$startKoin");
        Level aLevel = Level.INFO;
        AndroidLogger logger = new AndroidLogger(aLevel, 1);
        Koin koin = $this$startKoin.koin;
        // The logger is replaced before modules are registered, so the registration below runs
        // with INFO-level Android logging in place.
        koin.logger = logger;
        // The application is bound here, so the context is set before the module list is handed
        // over.
        TextComposables.androidContext($this$startKoin, application);
        // The five modules go in as one list built in this order: app, Base64Strings, feature,
        // network, service.
        $this$startKoin.modules(
                ArtistAction.listOf(
                        new KoinModule[]{
                            AppModules.appModule,
                            Base64Strings.module,
                            FeatureModule.module,
                            NetworkModule.module,
                            ServiceModule.module
                        }
                )
        );
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a KoinApplication fails this cast with a ClassCastException.
        invoke((KoinApplication) o);
        return Unit.INSTANCE;
    }

    public KoinStartup(ConcertoApplication application) {
        // Arity 1 matches the single KoinApplication argument.
        super(1);
        this.application = application;
    }
}
