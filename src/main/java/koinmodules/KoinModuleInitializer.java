/*
 * Fills a Koin module as a Function1 over that module, with the kind fixed at construction picking
 * what is added. Kinds 0, 1 and any value other than 2 hand the context and module to a static
 * method on one of the SDK Koin context classes. Kind 2 registers the captured context as a
 * root-scope singleton whose instance comes from the matching KoinDefinitionFactory.
 */
package koinmodules;

import android.app.Application;
import android.content.Context;

import collections.CollectionUtils;
import collections.EmptyList;

import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext;
import com.dranotix.presence.SecureEntryKoinContext;
import com.dranotix.tickets.di.TicketsSdkKoinContext;

import app.di.modules.BeanDefinition;
import app.di.modules.Kind;

import app.helpers.StringUtil;

import instance.ContextWrapper2;
import instance.KoinInstanceFactoryBase;

import java.util.Collection;

import keys.KeyGenerator2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

import modules.KoinModule;

import value.wrapper.StringQualifier;

import registry.KoinScopeRegistry;

public final class KoinModuleInitializer implements Function1 {
    public final int kind;
    public final Context context;

    public KoinModuleInitializer(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SecureEntryKoinContext.b(this.context, (KoinModule) obj);
            case 1:
                return AuthSdkKoinContext.a(this.context, (KoinModule) obj);
            case 2:
                KoinModule koinModule = (KoinModule) obj;
                Intrinsics.checkNotNullParameter(koinModule, "$this$module");
                Context context = this.context;
                // An Application is registered under its own type and also indexed under Context,
                // so both keys reach the same factory wrapper. Any other context is registered
                // only as Context.
                if (context instanceof Application) {
                    KoinDefinitionFactory koinDefinitionFactory = new KoinDefinitionFactory(context, 2);
                    Kind kind = Kind.Singleton;
                    EmptyList emptyList = EmptyList.INSTANCE;
                    ReflectionFactory reflectionFactory = Reflection.factory;
                    KClass applicationRef = reflectionFactory.getOrCreateKotlinClass(Application.class);
                    StringQualifier stringQualifier = KoinScopeRegistry.rootScopeQualifier;
                    BeanDefinition beanDefinition = new BeanDefinition(stringQualifier, applicationRef, null, koinDefinitionFactory, kind, emptyList);
                    KoinInstanceFactoryBase contextWrapper = new ContextWrapper2(beanDefinition);
                    koinModule.register(contextWrapper);
                    KClass contextRef = reflectionFactory.getOrCreateKotlinClass(Context.class);
                    BeanDefinition bean = contextWrapper.beanDefinition;
                    // Context joins the definition's secondary types, and the put below indexes
                    // the same factory wrapper under a key built for Context.
                    bean.secondaryTypes = CollectionUtils.plus(contextRef, (Collection) bean.secondaryTypes);
                    StringQualifier stringQualifier2 = bean.qualifier;
                    // The key joins the type's full name, the qualifier value (empty when there is
                    // none) and the scope qualifier with colons. For example, with a null
                    // qualifier it is the Context full name, then "::", then the scope qualifier.
                    String key = KeyGenerator2.fullName(contextRef) + ':' + (stringQualifier2 != null ? stringQualifier2.value : "") + ':' + bean.scopeQualifier;
                    Intrinsics.checkNotNullExpressionValue(key, "toString(...)");
                    koinModule.mappings.put(key, contextWrapper);
                } else {
                    KoinDefinitionFactory koinDefinitionFactory2 = new KoinDefinitionFactory(context, 3);
                    Kind kind2 = Kind.Singleton;
                    KClass contextRef2 = Reflection.factory.getOrCreateKotlinClass(Context.class);
                    StringQualifier stringQualifier3 = KoinScopeRegistry.rootScopeQualifier;
                    EmptyList emptyList2 = EmptyList.INSTANCE;
                    // For a plain Context, the definition is built with Context as its primary
                    // type and handed, together with the module, to StringUtil.deliverWrapped.
                    StringUtil.deliverWrapped(new BeanDefinition(stringQualifier3, contextRef2, null, koinDefinitionFactory2, kind2, emptyList2), koinModule);
                }
                return Unit.INSTANCE;
            default:
                return TicketsSdkKoinContext.c(this.context, (KoinModule) obj);
        }
    }
}
