/*
 * Builds ApigeeConfigurationRepository objects from a Retrofit provider for Dagger. Each get()
 * asks the provider for a Retrofit and wraps it in a new repository, so repeated calls never share
 * a repository instance here.
 */
package com.dranotix.authenticationsdk.internal.configuration.data;

import javax.inject.Provider;
import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * @noinspection rawtypes
 */
public final class ApigeeConfigurationRepository_Factory implements Factory {
    private final Provider retrofitProvider;

    public ApigeeConfigurationRepository_Factory(Provider provider) {
        this.retrofitProvider = provider;
    }

    public static ApigeeConfigurationRepository_Factory create(Provider provider) {
        return new ApigeeConfigurationRepository_Factory(provider);
    }

    /**
     * Direct construction path for callers that already hold a Retrofit and need no provider.
     */
    public static ApigeeConfigurationRepository newInstance(Retrofit retrofit) {
        return new ApigeeConfigurationRepository(retrofit);
    }

    @Override
    public ApigeeConfigurationRepository get() {
        return newInstance((Retrofit) this.retrofitProvider.get());
    }
}
