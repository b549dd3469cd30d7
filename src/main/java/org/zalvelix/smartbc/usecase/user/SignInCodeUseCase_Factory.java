/*
 * Supplies SignInCodeUseCase objects to Dagger from an OnSignedInListener provider and a user data
 * source provider. The listener type is the one that OnSignedInListener_Factory in this document
 * builds.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.UserDataSource;

public final class SignInCodeUseCase_Factory implements Factory<SignInCodeUseCase> {
  private final Provider<OnSignedInListener> onSignedInListenerProvider;

  private final Provider<UserDataSource> dataSourceProvider;

  public SignInCodeUseCase_Factory(
      Provider<OnSignedInListener> onSignedInListenerProvider,
      Provider<UserDataSource> dataSourceProvider) {
    this.onSignedInListenerProvider = onSignedInListenerProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SignInCodeUseCase get() {
    // Both lookups happen on each call, so each SignInCodeUseCase receives whatever listener
    // instance its binding supplies at that time.
    return new SignInCodeUseCase(
        onSignedInListenerProvider.get(), dataSourceProvider.get());
  }

  public static Factory<SignInCodeUseCase> create(
      Provider<OnSignedInListener> onSignedInListenerProvider,
      Provider<UserDataSource> dataSourceProvider) {
    return new SignInCodeUseCase_Factory(onSignedInListenerProvider, dataSourceProvider);
  }
}
