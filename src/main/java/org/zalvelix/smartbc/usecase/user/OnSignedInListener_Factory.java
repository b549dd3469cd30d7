/*
 * Supplies OnSignedInListener objects to Dagger from an analytics provider and an account storage
 * provider. SignInCodeUseCase_Factory in this document takes a provider of this listener type.
 */
package org.zalvelix.smartbc.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.Analytics;

public final class OnSignedInListener_Factory implements Factory<OnSignedInListener> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AccountStorage> accountStorageProvider;

  public OnSignedInListener_Factory(
      Provider<Analytics> analyticsProvider, Provider<AccountStorage> accountStorageProvider) {
    this.analyticsProvider = analyticsProvider;
    this.accountStorageProvider = accountStorageProvider;
  }

  @Override
  public OnSignedInListener get() {
    // Resolves analytics first, then storage. Each call makes a new listener, since nothing here
    // is kept between calls.
    return new OnSignedInListener(analyticsProvider.get(), accountStorageProvider.get());
  }

  public static Factory<OnSignedInListener> create(
      Provider<Analytics> analyticsProvider, Provider<AccountStorage> accountStorageProvider) {
    return new OnSignedInListener_Factory(analyticsProvider, accountStorageProvider);
  }
}
