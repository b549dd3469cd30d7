/*
 * Static helpers that assign the two dependency fields of StartupUseCase directly, which requires
 * those fields to be non-private and visible in this package.
 */
package org.zalvelix.smartbc.usecase;

import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;

public final class StartupUseCase_MembersInjector {

  public static void injectRemoveOldPhotosUseCase(
      StartupUseCase instance, RemoveOldPhotosUseCase removeOldPhotosUseCase) {
    // Plain field write with no check; whatever the provider returned is stored as is.
    instance.removeOldPhotosUseCase = removeOldPhotosUseCase;
  }

  public static void injectSendPushTokenUseCase(
      StartupUseCase instance, SendPushTokenUseCase sendPushTokenUseCase) {
    instance.sendPushTokenUseCase = sendPushTokenUseCase;
  }
}
