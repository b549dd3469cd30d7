/*
 * Supplies GetUserC300UseCase by resolving a user data source and an error interceptor from stored
 * providers each time get runs, then passing them to the constructor in that order. Building the
 * factory itself touches neither provider.
 */
package org.zalvelix.smartbc.usecase.c300;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetUserC300UseCase_Factory implements Factory<GetUserC300UseCase> {
  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetUserC300UseCase_Factory(
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetUserC300UseCase get() {
    // The argument order must match the use case constructor: data source first, interceptor
    // second.
    return new GetUserC300UseCase(
        dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor, storing the same two providers.
   */
  public static Factory<GetUserC300UseCase> create(
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetUserC300UseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
