/*
 * Supplies GetAccountInfoUseCase objects to Dagger, combining the current account, a user data
 * source and an error interceptor. All three come from providers kept in final fields and are
 * looked up only inside get().
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;

public final class GetAccountInfoUseCase_Factory implements Factory<GetAccountInfoUseCase> {
  /**
   * Gives the IAccount that is handed to the use case. Because it is looked up on each get() call,
   * a use case built later receives whatever account the binding supplies at that moment.
   */
  private final Provider<IAccount> accountProvider;

  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetAccountInfoUseCase_Factory(
      Provider<IAccount> accountProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.accountProvider = accountProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetAccountInfoUseCase get() {
    return new GetAccountInfoUseCase(
        accountProvider.get(), dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetAccountInfoUseCase> create(
      Provider<IAccount> accountProvider,
      Provider<UserDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetAccountInfoUseCase_Factory(
        accountProvider, dataSourceProvider, errorInterceptorProvider);
  }
}
