/*
 * Fills a Koin module with three root-scope singletons: AppConfigProvider from ConfigDefinition,
 * Cache2 from AnalyticsDefinition and SecureKeyStore from ModuleDefinitions variant 6.
 * Base64Strings.module runs this block when it builds its module; each SingleInstanceFactory then
 * creates its object on first resolution and returns that same object afterwards.
 */
package app.di2;

import app.crypto.SecureKeyStore;

import app.di.ModuleDefinitions;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import app.pipeline.Cache2;

import kotlin.collections.CollectionsKt;

import config.AppConfigProvider;

import org.koin.core.module.Module;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.registry.ScopeRegistry;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AppModule extends Lambda implements Function1 {

    public static final app.di2.AppModule INSTANCE;

    public AppModule() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Bridges the untyped Function1 call Koin makes into the typed overload below and returns
        // Unit, as a Kotlin lambda with no result must.
        invoke((Module) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Module $this$module) {
        // All three definitions use the root scope qualifier, so they can be resolved from the
        // root scope rather than from one child scope.
        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();

        Kind singleton = Kind.Singleton;

        // A null qualifier and an empty secondary-type list mean this object is found only by
        // asking for exactly AppConfigProvider.
        BeanDefinition beanDefinition =
                new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(AppConfigProvider.class), null, ConfigDefinition.INSTANCE, singleton,
                        CollectionsKt.emptyList());
        $this$module.indexPrimaryType(new SingleInstanceFactory(beanDefinition));

        BeanDefinition beanDefinition2 =
                new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(Cache2.class), null, AnalyticsDefinition.INSTANCE, singleton,
                        CollectionsKt.emptyList());
        // Cache2 is built by AnalyticsDefinition from the config's sign-in section.
        $this$module.indexPrimaryType(new SingleInstanceFactory(beanDefinition2));

        // The order of these registrations does not matter for Cache2 needing SecureKeyStore,
        // because factories run lazily at first resolution, after the whole module is indexed.
        $this$module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootScope,
                Reflection.getOrCreateKotlinClass(SecureKeyStore.class), null, new ModuleDefinitions(6),
                singleton, CollectionsKt.emptyList())));
    }

    static {
        INSTANCE = new app.di2.AppModule();
    }
}
