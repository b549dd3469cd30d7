/*
 * Builds an AddLocationUseCase from a user data source and an error interceptor, both held as
 * providers. Each get call resolves the two providers and returns a new use case, and the static
 * create method wraps them in a new factory.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class AddLocationUseCase_Factory implements Factory<AddLocationUseCase> {
  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public AddLocationUseCase_Factory(
      Provider<UserDataSource> userDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public AddLocationUseCase get() {
    // The user data source is resolved first, so if it fails the interceptor provider is never
    // asked.
    return new AddLocationUseCase(userDataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<AddLocationUseCase> create(
      Provider<UserDataSource> userDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new AddLocationUseCase_Factory(userDataSourceProvider, errorInterceptorProvider);
  }
}
