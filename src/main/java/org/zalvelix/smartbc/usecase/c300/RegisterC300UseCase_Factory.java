/*
 * Creates RegisterC300UseCase by resolving a C300 data source and an error interceptor from stored
 * providers on each get and passing them to the constructor. The factory keeps no use case
 * instance, so every request builds a new one.
 */
package org.zalvelix.smartbc.usecase.c300;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class RegisterC300UseCase_Factory implements Factory<RegisterC300UseCase> {
  private final Provider<C300DataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public RegisterC300UseCase_Factory(
      Provider<C300DataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public RegisterC300UseCase get() {
    // Resolution runs left to right, so if the data source provider throws, the interceptor is
    // never requested.
    return new RegisterC300UseCase(
        dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<RegisterC300UseCase> create(
      Provider<C300DataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new RegisterC300UseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
