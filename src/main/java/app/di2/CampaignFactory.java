package app.di2;

import app.account.SettingsStore;

import kotlin.jvm.functions.Function2;

import parameters.ParametersHolder;

import runtime.LambdaBase;
import runtime.Reflection;

import scope.Scope2;

import tracking.EventClass;
import tracking.Mapper;

/**
 * Produces the Mapper as an EventClass over the stored settings.
 */
public final class CampaignFactory extends LambdaBase implements Function2<Scope2, ParametersHolder, Mapper> {

    public static final app.di2.CampaignFactory INSTANCE;

    public CampaignFactory() {
        super(2);
    }

    public Mapper invoke(Scope2 $this$single, ParametersHolder it) {

        // Throws during resolution if SettingsStore is not registered.
        EventClass classOfMappe = new EventClass((SettingsStore)$this$single.get(Reflection.factory.getKotlinClass(SettingsStore.class), null, null));

        return classOfMappe;
    }

    static {
        INSTANCE = new CampaignFactory();
    }
}
