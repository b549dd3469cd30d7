/*
 * Supplies ResetPasswordUseCase objects to Dagger from one user data source provider. Unlike most
 * factories here, it passes in no error interceptor.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;

public final class ResetPasswordUseCase_Factory implements Factory<ResetPasswordUseCase> {
  private final Provider<UserDataSource> dataSourceProvider;

  public ResetPasswordUseCase_Factory(Provider<UserDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ResetPasswordUseCase get() {
    // Resolves the single provider again on each call and builds a new use case.
    return new ResetPasswordUseCase(dataSourceProvider.get());
  }

  public static Factory<ResetPasswordUseCase> create(
      Provider<UserDataSource> dataSourceProvider) {
    return new ResetPasswordUseCase_Factory(dataSourceProvider);
  }
}
