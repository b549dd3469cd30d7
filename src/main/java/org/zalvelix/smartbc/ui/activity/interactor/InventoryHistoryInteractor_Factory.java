/*
 * Supplies InventoryHistoryInteractor instances through Dagger's Factory interface from two
 * providers kept in final fields.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryHistoryUseCase;

public final class InventoryHistoryInteractor_Factory implements Factory<InventoryHistoryInteractor> {
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<GetInventoryHistoryUseCase> getInventoryUseCaseProvider;

  public InventoryHistoryInteractor_Factory(Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<GetInventoryHistoryUseCase> getInventoryUseCaseProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.getInventoryUseCaseProvider = getInventoryUseCaseProvider;
  }

  @Override
  public InventoryHistoryInteractor get() {
    // Resolves the executor on each get() but hands over the use-case provider unresolved.
    return new InventoryHistoryInteractor(useCaseExecutorProvider.get(), getInventoryUseCaseProvider);
  }

  /**
   * Static entry point that wraps the two providers in a new factory, the same as calling the
   * constructor.
   */
  public static Factory<InventoryHistoryInteractor> create(Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<GetInventoryHistoryUseCase> getInventoryUseCaseProvider) {
    return new InventoryHistoryInteractor_Factory(useCaseExecutorProvider, getInventoryUseCaseProvider);
  }
}
