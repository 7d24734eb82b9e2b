/*
 * Turns a Retrofit into the token repository's service through MFAModule's companion. It follows
 * the same steps as the verifier factory but yields MFATokenRepository.Service.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;
import retrofit2.Retrofit;

/**
 * Provider for MFAModule's providesService binding: each get() calls the module companion again, and the result
 * is checked to be non-null.
 */
public final class MFAComponent_MFAModule_Companion_ProvidesServiceFactory implements Provider<MFATokenRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public MFAComponent_MFAModule_Companion_ProvidesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MFATokenRepository.Service get() {
    // Each call fetches Retrofit from retrofitProvider first and then builds a service from it;
    // this factory caches nothing.
    return providesService(retrofitProvider.get());
  }

  /**
   * Static entry point that takes a ready Retrofit, for callers that already hold one.
   */
  public static MFATokenRepository.Service providesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesService(retrofit));
  }
}
