/*
 * Implements Dagger's Factory for OnlineStoreInteractor. It holds one Provider for each
 * constructor input and builds a new interactor on each get(), using the constructor that stays
 * visible within this package.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UpdatePreferencesUseCase;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.SeenEventUseCase;
import org.zalvelix.smartbc.usecase.payment.GetOnlineStorePaymentInfoUseCase;

public final class OnlineStoreInteractor_Factory implements Factory<OnlineStoreInteractor> {
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  private final Provider<GetOnlineStorePaymentInfoUseCase> getBankCardsUseCaseProvider;
  private final Provider<SeenEventUseCase> seenEventUseCaseProvider;
  private final Provider<UpdatePreferencesUseCase> updatePreferencesUseCaseProvider;

  public OnlineStoreInteractor_Factory(
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<GetOnlineStorePaymentInfoUseCase> getBankCardsUseCaseProvider,
      Provider<SeenEventUseCase> seenEventUseCaseProvider,
      Provider<UpdatePreferencesUseCase> updatePreferencesUseCaseProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.getBankCardsUseCaseProvider = getBankCardsUseCaseProvider;
    this.seenEventUseCaseProvider = seenEventUseCaseProvider;
    this.updatePreferencesUseCaseProvider = updatePreferencesUseCaseProvider;
  }

  /**
   * Each call creates a separate OnlineStoreInteractor, so holding on to a single instance is left
   * to whoever calls this.
   */
  @Override
  public OnlineStoreInteractor get() {
    // Resolves the executor to an instance now but passes the three use case providers through
    // unresolved, because the interactor's constructor takes Providers and resolves them per
    // request.
    return new OnlineStoreInteractor(
        useCaseExecutorProvider.get(),
        getBankCardsUseCaseProvider,
        seenEventUseCaseProvider,
        updatePreferencesUseCaseProvider);
  }

  /**
   * Static entry point that stores the given providers without calling any of them and returns
   * them wrapped as a new factory.
   */
  public static Factory<OnlineStoreInteractor> create(
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<GetOnlineStorePaymentInfoUseCase> getBankCardsUseCaseProvider,
      Provider<SeenEventUseCase> seenEventUseCaseProvider,
      Provider<UpdatePreferencesUseCase> updatePreferencesUseCaseProvider) {
    return new OnlineStoreInteractor_Factory(
        useCaseExecutorProvider,
        getBankCardsUseCaseProvider,
        seenEventUseCaseProvider,
        updatePreferencesUseCaseProvider);
  }
}
