/*
 * Supplies ConfirmationCodeUseCase objects to Dagger from a user data source provider and an error
 * interceptor provider.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class ConfirmationCodeUseCase_Factory implements Factory<ConfirmationCodeUseCase> {
  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public ConfirmationCodeUseCase_Factory(
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public ConfirmationCodeUseCase get() {
    // Each call resolves both providers and constructs a new use case. The factory holds no use
    // case between calls.
    return new ConfirmationCodeUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<ConfirmationCodeUseCase> create(
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Wraps the providers without touching them, so creating the factory triggers no dependency
    // lookups.
    return new ConfirmationCodeUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
