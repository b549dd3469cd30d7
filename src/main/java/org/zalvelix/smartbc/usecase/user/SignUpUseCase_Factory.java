/*
 * Supplies SignUpUseCase instances by asking a user data source provider and a sign-in listener
 * provider for values on each get(); create() is a static wrapper around the constructor.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;

public final class SignUpUseCase_Factory implements Factory<SignUpUseCase> {
  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<OnSignedInListener> onSignedInListenerProvider;

  public SignUpUseCase_Factory(
      Provider<UserDataSource> dataSourceProvider,
      Provider<OnSignedInListener> onSignedInListenerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.onSignedInListenerProvider = onSignedInListenerProvider;
  }

  @Override
  public SignUpUseCase get() {
    // Creates a new use case per call; the data source comes before the listener, matching this
    // use case's constructor order.
    return new SignUpUseCase(dataSourceProvider.get(), onSignedInListenerProvider.get());
  }

  public static Factory<SignUpUseCase> create(
      Provider<UserDataSource> dataSourceProvider,
      Provider<OnSignedInListener> onSignedInListenerProvider) {
    return new SignUpUseCase_Factory(dataSourceProvider, onSignedInListenerProvider);
  }
}
