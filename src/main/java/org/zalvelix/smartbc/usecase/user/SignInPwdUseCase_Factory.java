/*
 * Supplies SignInPwdUseCase instances by pulling a sign-in listener and a user data source from
 * their providers each time get() is called; create() is a static route to the same constructor.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;

public final class SignInPwdUseCase_Factory implements Factory<SignInPwdUseCase> {
  private final Provider<OnSignedInListener> onSignedInListenerProvider;

  private final Provider<UserDataSource> dataSourceProvider;

  public SignInPwdUseCase_Factory(
      Provider<OnSignedInListener> onSignedInListenerProvider,
      Provider<UserDataSource> dataSourceProvider) {
    this.onSignedInListenerProvider = onSignedInListenerProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SignInPwdUseCase get() {
    // The listener comes first here, unlike the social sign-in and sign-up factories, because this
    // follows this use case's own constructor order.
    return new SignInPwdUseCase(onSignedInListenerProvider.get(), dataSourceProvider.get());
  }

  public static Factory<SignInPwdUseCase> create(
      Provider<OnSignedInListener> onSignedInListenerProvider,
      Provider<UserDataSource> dataSourceProvider) {
    return new SignInPwdUseCase_Factory(onSignedInListenerProvider, dataSourceProvider);
  }
}
