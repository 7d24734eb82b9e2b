/*
 * Koin factory for the Mapper singleton, resolving SettingsStore from the scope and wrapping it in
 * a new InterestTagSyncer.
 */
package app.di2;

import app.account.SettingsStore;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import app.marketing.InterestTagSyncer;
import push.Mapper;

/**
 * Produces the Mapper as an InterestTagSyncer over the stored settings.
 */
public final class CampaignFactory extends Lambda<Mapper> implements Function2<Scope, ParametersHolder, Mapper> {

    public static final app.di2.CampaignFactory INSTANCE;

    public CampaignFactory() {
        super(2);
    }

    /**
     * Under the SingleInstanceFactory that ServicesModule registers, this runs once, so later
     * Mapper lookups share one syncer; it fails if no SettingsStore definition is loaded.
     */
    public Mapper invoke(Scope $this$single, ParametersHolder it) {

        InterestTagSyncer classOfMappe = new InterestTagSyncer((SettingsStore)$this$single.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null));

        return classOfMappe;
    }

    static {
        INSTANCE = new CampaignFactory();
    }
}
