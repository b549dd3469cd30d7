/*
 * Supplies ConfirmationCodeV2UseCase objects to Dagger. Its dependencies, a user data source and
 * an error interceptor, are the same as ConfirmationCodeUseCase's, so the two factories differ
 * only in the type they build.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class ConfirmationCodeV2UseCase_Factory implements Factory<ConfirmationCodeV2UseCase> {
  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public ConfirmationCodeV2UseCase_Factory(
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public ConfirmationCodeV2UseCase get() {
    // Builds a new instance per call, resolving the data source before the interceptor.
    return new ConfirmationCodeV2UseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<ConfirmationCodeV2UseCase> create(
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new ConfirmationCodeV2UseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
