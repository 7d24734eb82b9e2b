package app.di2;

import app.account.SettingsStore;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import tracking.EventClass;
import tracking.Mapper;

/**
 * Produces the Mapper as an EventClass over the stored settings.
 */
public final class CampaignFactory extends Lambda implements Function2<Scope, ParametersHolder, Mapper> {

    public static final app.di2.CampaignFactory INSTANCE;

    public CampaignFactory() {
        super(2);
    }

    public Mapper invoke(Scope $this$single, ParametersHolder it) {

        // Throws during resolution if SettingsStore is not registered.
        EventClass classOfMappe = new EventClass((SettingsStore)$this$single.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null));

        return classOfMappe;
    }

    static {
        INSTANCE = new CampaignFactory();
    }
}
