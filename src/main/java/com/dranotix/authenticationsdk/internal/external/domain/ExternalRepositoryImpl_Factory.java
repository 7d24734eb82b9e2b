/*
 * Creates ExternalRepositoryImpl objects for a javax.inject dependency graph. The factory keeps
 * two providers, and every get call asks each one for a value and passes both to the repository
 * constructor through newInstance. create is a static shorthand for the constructor. newInstance
 * lets code that already holds a data source and a saver build the repository without going
 * through providers.
 */
package com.dranotix.authenticationsdk.internal.external.domain;

import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;

import javax.inject.Provider;

public final class ExternalRepositoryImpl_Factory implements Provider<ExternalRepositoryImpl> {
  private final Provider<ExternalDataSource> externalDataSourceProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  public ExternalRepositoryImpl_Factory(Provider<ExternalDataSource> externalDataSourceProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.externalDataSourceProvider = externalDataSourceProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public ExternalRepositoryImpl get() {
    // Each call returns a new repository, but whether the data source and saver are shared between
    // calls depends only on what the two providers hand back.
    return newInstance(externalDataSourceProvider.get(), authDataSaverProvider.get());
  }

  public static ExternalRepositoryImpl_Factory create(
      Provider<ExternalDataSource> externalDataSourceProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new ExternalRepositoryImpl_Factory(externalDataSourceProvider, authDataSaverProvider);
  }

  public static ExternalRepositoryImpl newInstance(ExternalDataSource externalDataSource,
      AuthDataSaver authDataSaver) {
    return new ExternalRepositoryImpl(externalDataSource, authDataSaver);
  }
}
