/*
 * Builds the Retrofit service for MFA verification calls. A Retrofit instance comes from another
 * provider and is passed to the MFAModule companion, which turns it into
 * MFAVerificationRepository.Service. The Retrofit provider is read again on every get(), so that
 * provider's own scoping decides whether the same Retrofit is reused.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;
import retrofit2.Retrofit;

/**
 * Provider for MFAModule's providesMFAVerifierService binding: each get() calls the module companion again, and the result
 * is checked to be non-null.
 */
public final class MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory implements Provider<MFAVerificationRepository.Service> {
  /**
   * Held as a Provider rather than a Retrofit, so the Retrofit is only fetched when a service is
   * requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MFAVerificationRepository.Service get() {
    return providesMFAVerifierService(retrofitProvider.get());
  }

  public static MFAVerificationRepository.Service providesMFAVerifierService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesMFAVerifierService(retrofit));
  }
}
