/*
 * Supplies NavDrawerInteractor instances from three injected providers. Only the UseCaseExecutor
 * is resolved when an instance is built; the two use-case providers are handed over as they are,
 * so NavDrawerInteractor obtains those use cases itself each time it needs one. The static helper
 * builds the same object from an executor the caller already holds.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.GetListsStatsUseCase;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;

public final class NavDrawerInteractor_Factory implements Factory<NavDrawerInteractor> {
  private Provider<UseCaseExecutor> useCaseExecutorProvider;

  private Provider<GetListsStatsUseCase> listStatsProvider;

  private Provider<SendPushTokenUseCase> sendPushTokenProvider;

  public NavDrawerInteractor_Factory(
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<GetListsStatsUseCase> listStatsProvider,
      Provider<SendPushTokenUseCase> sendPushTokenProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.listStatsProvider = listStatsProvider;
    this.sendPushTokenProvider = sendPushTokenProvider;
  }

  @Override
  public NavDrawerInteractor get() {
    // Calls useCaseExecutorProvider.get() once per get(), so each NavDrawerInteractor receives
    // whatever executor that provider returns at that moment.
    return new NavDrawerInteractor(useCaseExecutorProvider.get(), listStatsProvider, sendPushTokenProvider);
  }

  /**
   * Skips the executor provider entirely; the caller passes a ready UseCaseExecutor.
   */
  public static NavDrawerInteractor newNavDrawerInteractor(
      UseCaseExecutor useCaseExecutor,
      Provider<GetListsStatsUseCase> listStatsProvider,
      Provider<SendPushTokenUseCase> sendPushTokenProvider) {
    return new NavDrawerInteractor(useCaseExecutor, listStatsProvider, sendPushTokenProvider);
  }
}
