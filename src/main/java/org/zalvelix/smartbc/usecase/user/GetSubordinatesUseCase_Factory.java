/*
 * Supplies GetSubordinatesUseCase objects to Dagger from three providers: the account, a user data
 * source and an error interceptor. These are the same three dependency types, in the same order,
 * as in GetAccountInfoUseCase_Factory.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class GetSubordinatesUseCase_Factory implements Factory<GetSubordinatesUseCase> {
  private final Provider<IAccount> accountProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetSubordinatesUseCase_Factory(
      Provider<IAccount> accountProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.accountProvider = accountProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetSubordinatesUseCase get() {
    // Resolves the account, the data source and the interceptor in that order and builds a fresh
    // use case. Each call repeats all three lookups.
    return new GetSubordinatesUseCase(
        accountProvider.get(),
        userDataSourceProvider.get(),
        errorInterceptorProvider.get());
  }

  public static Factory<GetSubordinatesUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Static counterpart of the constructor, with the same parameter order.
    return new GetSubordinatesUseCase_Factory(
        accountProvider, userDataSourceProvider, errorInterceptorProvider);
  }
}
