/*
 * Creates StartupUseCase through its no-argument constructor, then fills its two dependencies by
 * field injection through StartupUseCase_MembersInjector. The old-photos remover is assigned
 * before the push-token sender. The instance is returned only after both assignments, so callers
 * never receive a half-populated object. Each get yields a new StartupUseCase.
 */
package org.zalvelix.smartbc.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;

public final class StartupUseCase_Factory implements Factory<StartupUseCase> {
  private final Provider<RemoveOldPhotosUseCase> removeOldPhotosUseCaseProvider;

  private final Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider;

  public StartupUseCase_Factory(
      Provider<RemoveOldPhotosUseCase> removeOldPhotosUseCaseProvider,
      Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider) {
    this.removeOldPhotosUseCaseProvider = removeOldPhotosUseCaseProvider;
    this.sendPushTokenUseCaseProvider = sendPushTokenUseCaseProvider;
  }

  @Override
  public StartupUseCase get() {
    // The constructor takes no dependencies, so both fields stay unset until the two inject calls
    // below run; constructor code cannot rely on them.
    StartupUseCase instance = new StartupUseCase();
    StartupUseCase_MembersInjector.injectRemoveOldPhotosUseCase(
        instance, removeOldPhotosUseCaseProvider.get());
    StartupUseCase_MembersInjector.injectSendPushTokenUseCase(
        instance, sendPushTokenUseCaseProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; nothing is resolved until get.
   */
  public static Factory<StartupUseCase> create(
      Provider<RemoveOldPhotosUseCase> removeOldPhotosUseCaseProvider,
      Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider) {
    return new StartupUseCase_Factory(removeOldPhotosUseCaseProvider, sendPushTokenUseCaseProvider);
  }
}
