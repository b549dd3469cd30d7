/*
 * Supplies SearchUserUseCase objects to Dagger from a user data source and an error interceptor.
 * Each is fetched from its provider only when get() is called.
 */
package org.zalvelix.smartbc.usecase.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class SearchUserUseCase_Factory implements Factory<SearchUserUseCase> {
  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public SearchUserUseCase_Factory(
      Provider<UserDataSource> userDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public SearchUserUseCase get() {
    // Both provider results go straight into the constructor. The factory caches nothing, so
    // repeated calls produce distinct use cases.
    return new SearchUserUseCase(userDataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<SearchUserUseCase> create(
      Provider<UserDataSource> userDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Same as calling the constructor, but typed as the Factory interface.
    return new SearchUserUseCase_Factory(userDataSourceProvider, errorInterceptorProvider);
  }
}
