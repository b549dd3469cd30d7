/*
 * Supplies SignInSocialUseCase instances, resolving a user data source and a sign-in listener from
 * their providers on every get() call; create() returns the same factory through its interface
 * type.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;

public final class SignInSocialUseCase_Factory implements Factory<SignInSocialUseCase> {
  private final Provider<UserDataSource> dataSourceProvider;

  private final Provider<OnSignedInListener> onSignedInListenerProvider;

  public SignInSocialUseCase_Factory(
      Provider<UserDataSource> dataSourceProvider,
      Provider<OnSignedInListener> onSignedInListenerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.onSignedInListenerProvider = onSignedInListenerProvider;
  }

  @Override
  public SignInSocialUseCase get() {
    // Each call yields a new use case; the data source is passed before the listener, the reverse
    // of the password sign-in factory.
    return new SignInSocialUseCase(dataSourceProvider.get(), onSignedInListenerProvider.get());
  }

  public static Factory<SignInSocialUseCase> create(
      Provider<UserDataSource> dataSourceProvider,
      Provider<OnSignedInListener> onSignedInListenerProvider) {
    return new SignInSocialUseCase_Factory(dataSourceProvider, onSignedInListenerProvider);
  }
}
