package app.di2;

import app.crypto.SecureKeyStore;

import app.di.ModuleDefinitions;

import app.di.modules.BeanDefinition;
import app.di.modules.Kind;

import app.helpers.StringUtil;

import cache.Cache2;

import collections.EmptyList;

import config.AppConfigProvider;

import definitions.KoinModule;

import factories.ContextWrapper2;

import kotlin.jvm.functions.Function1;

import lang.Unit;

import qualifiers.StringQualifier;

import registry.Qualifiers;

import runtime.LambdaBase;
import runtime.Reflection;

/**
 * Module body that registers the config provider, the Cache2 bean and the secure key store, all as
 * singletons under the root qualifier.
 */
public final class AppModule extends LambdaBase implements Function1 {

    public static final app.di2.AppModule INSTANCE;

    public AppModule() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((KoinModule) o);
        return Unit.INSTANCE;
    }

    /**
     * Registration order matters only to readers: lookups happen lazily when a bean is first
     * requested, not here.
     */
    public final void invoke(KoinModule $this$module) {
        StringQualifier str = Qualifiers.root;

        ConfigDefinition configDefinition = ConfigDefinition.INSTANCE;

        Kind singleton = Kind.Singleton;

        BeanDefinition beanDefinition =
                new BeanDefinition(str, Reflection.factory.getKotlinClass(AppConfigProvider.class), null, configDefinition, singleton,
                        EmptyList.INSTANCE);
        // The config provider is built once by ConfigDefinition and shared by every bean that asks
        // for it.
        StringUtil.deliverWrapped(beanDefinition, $this$module);

        BeanDefinition beanDefinition2 =
                new BeanDefinition(str, Reflection.factory.getKotlinClass(Cache2.class), null, AnalyticsDefinition.INSTANCE, singleton,
                        EmptyList.INSTANCE);
        // Cache2 is registered directly through ContextWrapper2 rather than through
        // deliverWrapped.
        $this$module.register(new ContextWrapper2(beanDefinition2));

        // The key store is produced by the ModuleDefinitions variant numbered 6.
        StringUtil.deliverWrapped(new BeanDefinition(str,
                Reflection.factory.getKotlinClass(SecureKeyStore.class), null, new ModuleDefinitions(6),
                singleton, EmptyList.INSTANCE), $this$module);
    }

    static {
        INSTANCE = new app.di2.AppModule();
    }
}
