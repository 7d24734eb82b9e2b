/*
 * Koin singleton definition that builds the Cache2 instance: invoke resolves Context,
 * AppConfigProvider, AuthApi and SecureKeyStore from the calling scope and hands them, with the
 * config's auth section, to the Cache2 constructor.
 */
package app.di2;

import android.content.Context;

import app.api.AuthApi;

import app.crypto.SecureKeyStore;

import app.pipeline.Cache2;

import config.AppConfigProvider;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class AnalyticsDefinition extends Lambda<Cache2> implements Function2<Scope, ParametersHolder, Cache2> {

    public static final app.di2.AnalyticsDefinition INSTANCE;

    public AnalyticsDefinition() {
        super(2);
    }

    /**
     * AppModule registers AppConfigProvider and SecureKeyStore, but not Context or AuthApi, so
     * those two must come from another loaded module or the matching get fails.
     */
    public Cache2 invoke(Scope $this$single, ParametersHolder it) {
        Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        AppConfigProvider config = (AppConfigProvider)$this$single.get(Reflection.getOrCreateKotlinClass(AppConfigProvider.class), null, null);
        AuthApi authApi = (AuthApi)$this$single.get(Reflection.getOrCreateKotlinClass(AuthApi.class), null, null);
        SecureKeyStore keyStore = (SecureKeyStore)$this$single.get(Reflection.getOrCreateKotlinClass(SecureKeyStore.class), null, null);
        // Only the auth section of the config is passed on; the other sections of
        // AppConfigProvider are not used here.
        return new Cache2(context, config.auth, authApi, keyStore);
    }


    static {
        INSTANCE = new app.di2.AnalyticsDefinition();
    }
}
