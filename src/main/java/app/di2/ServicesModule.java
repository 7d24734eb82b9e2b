package app.di2;

import app.device.AppDependencies;

import app.di.ModuleDefinitions;

import app.di.modules.BeanDefinition;
import app.di.modules.Kind;

import app.helpers.StringUtil;

import app.review.ReviewManager;

import collections.EmptyList;

import config.AnalyticsManager;
import config.ExceptionReporter;

import definitions.KoinModule;

import factories.ContextWrapper2;

import kotlin.jvm.functions.Function1;

import lang.Unit;

import playreview.Database;

import qualifiers.StringQualifier;

import registry.Qualifiers;

import runtime.LambdaBase;
import runtime.Reflection;

import tracking.Mapper;

/**
 * Registers reporting, analytics, campaign mapping, review and device dependency beans, all
 * singletons under the root qualifier.
 */
public final class ServicesModule extends LambdaBase implements Function1 {

    public static final app.di2.ServicesModule INSTANCE;

    public ServicesModule() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((KoinModule) o);
        return Unit.INSTANCE;
    }

    /**
     * Nothing is created here; each factory runs the first time its type is requested.
     */
    public final void invoke(KoinModule $this$module) {
        CrashlyticsFactory crashlyticsFactory = CrashlyticsFactory.INSTANCE;
        Kind singleton = Kind.Singleton;
        StringQualifier str = Qualifiers.root;
        // ExceptionReporter resolution fails with NullPointerException if the Crashlytics
        // component is missing.
        StringUtil.deliverWrapped(new BeanDefinition(str,
                Reflection.factory.getKotlinClass(ExceptionReporter.class), null, crashlyticsFactory,
                singleton, EmptyList.INSTANCE), $this$module);


        AnalyticsTrackerFactory analyticsTrackerFactory = AnalyticsTrackerFactory.INSTANCE;
        Kind singleton2 = Kind.Singleton;
        StringQualifier str2 = Qualifiers.root;
        // The AnalyticsManager type depends on the configured environment when first resolved.
        StringUtil.deliverWrapped(new BeanDefinition(str2,
                Reflection.factory.getKotlinClass(AnalyticsManager.class), null, analyticsTrackerFactory,
                singleton2, EmptyList.INSTANCE), $this$module);

        CampaignFactory campaignFactory = CampaignFactory.INSTANCE;
        Kind singleton3 = Kind.Singleton;
        StringQualifier str3 = Qualifiers.root;
        // Mapper is backed by an EventClass that needs SettingsStore to be registered elsewhere.
        StringUtil.deliverWrapped(new BeanDefinition(str3,
                Reflection.factory.getKotlinClass(Mapper.class), null, campaignFactory,
                singleton3, EmptyList.INSTANCE), $this$module);

        InAppReviewFactory inAppReviewFactory = InAppReviewFactory.INSTANCE;
        Kind singleton4 = Kind.Singleton;
        StringQualifier str4 = Qualifiers.root;
        BeanDefinition beanDefinition = new BeanDefinition(str4,
                Reflection.factory.getKotlinClass(Database.class), null, inAppReviewFactory,
                singleton4, EmptyList.INSTANCE);
        // Database is registered directly via ContextWrapper2; the factory picks the Play client
        // in PROD and a local client otherwise.
        $this$module.register(new ContextWrapper2(beanDefinition));


        StringQualifier str5 = Qualifiers.root;
        // ReviewManager comes from ModuleDefinitions variant 7 and is registered the same direct
        // way.
        BeanDefinition beanDefinition2 =
                new BeanDefinition(str5, Reflection.factory.getKotlinClass(ReviewManager.class), null, new ModuleDefinitions(7), Kind.Singleton, EmptyList.INSTANCE);
        $this$module.register(new ContextWrapper2(beanDefinition2));
        StringQualifier str6 = Qualifiers.root;
        // AppDependencies comes from ModuleDefinitions variant 8.
        BeanDefinition beanDefinition3 =
                new BeanDefinition(str6, Reflection.factory.getKotlinClass(AppDependencies.class), null, new ModuleDefinitions(8), Kind.Singleton, EmptyList.INSTANCE);
        StringUtil.deliverWrapped(beanDefinition3, $this$module);

    }

    static {
        INSTANCE = new app.di2.ServicesModule();
    }
}
