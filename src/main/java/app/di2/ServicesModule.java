/*
 * Fills a Koin module with six root-scope singletons: ExceptionReporter, AnalyticsManager, Mapper,
 * the Play Core ReviewManager, the app's own ReviewManager and DeviceIdLoader. This block only
 * records how to build each type; each factory runs later, once, when its type is first resolved,
 * and every later lookup returns that same object.
 */
package app.di2;

import app.device.DeviceIdLoader;

import app.di.ModuleDefinitions;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import app.review.ReviewManager;

import kotlin.collections.CollectionsKt;

import app.analytics.AnalyticsManager;
import config.ExceptionReporter;

import org.koin.core.module.Module;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;


import org.koin.core.registry.ScopeRegistry;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import push.Mapper;

public final class ServicesModule extends Lambda implements Function1 {

    public static final app.di2.ServicesModule INSTANCE;

    public ServicesModule() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Adapts Koin's untyped Function1 call to the typed overload below and returns Unit.
        invoke((Module) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Module $this$module) {
        // The Crashlytics lookup runs only when ExceptionReporter is first requested, so Firebase
        // must be ready by then rather than when the module loads.
        $this$module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ExceptionReporter.class), null, CrashlyticsFactory.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList())));


        // AnalyticsTrackerFactory reads AppConfigProvider, so the module from AppModule must also
        // be loaded for this definition to resolve.
        $this$module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AnalyticsManager.class), null, AnalyticsTrackerFactory.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList())));

        // Mapper is backed by an InterestTagSyncer that needs SettingsStore to be registered elsewhere.
        $this$module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Mapper.class), null, CampaignFactory.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList())));

        // The Play Core class is written in full because the simple name ReviewManager is imported
        // for the app's own type; the two are separate lookup keys.
        BeanDefinition beanDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(com.google.android.play.core.review.ReviewManager.class), null, InAppReviewFactory.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // The Play review client: the factory picks the Play client
        // in PROD and a local client otherwise.
        $this$module.indexPrimaryType(new SingleInstanceFactory(beanDefinition));


        // ReviewManager comes from ModuleDefinitions variant 7.
        BeanDefinition beanDefinition2 =
                new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ReviewManager.class), null, new ModuleDefinitions(7), Kind.Singleton, CollectionsKt.emptyList());
        // The two review types sit under different class keys, so registering this one does not
        // replace the Play Core definition above.
        $this$module.indexPrimaryType(new SingleInstanceFactory(beanDefinition2));
        // DeviceIdLoader comes from ModuleDefinitions variant 8.
        BeanDefinition beanDefinition3 =
                new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DeviceIdLoader.class), null, new ModuleDefinitions(8), Kind.Singleton, CollectionsKt.emptyList());
        // Variants 7 and 8 are separate ModuleDefinitions instances, each built with its own
        // number and each held by its own singleton factory.
        $this$module.indexPrimaryType(new SingleInstanceFactory(beanDefinition3));

    }

    static {
        INSTANCE = new app.di2.ServicesModule();
    }
}
