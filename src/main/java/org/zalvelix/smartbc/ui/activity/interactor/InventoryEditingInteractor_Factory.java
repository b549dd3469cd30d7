/*
 * Supplies InventoryEditingInteractor instances through Dagger's Factory interface, keeping the
 * executor provider and two use-case providers it was built with.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryUseCase;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryUseCase;

public final class InventoryEditingInteractor_Factory implements Factory<InventoryEditingInteractor> {
  private Provider<UseCaseExecutor> useCaseExecutorProvider;

  private Provider<GetInventoryUseCase> getInventoryUseCaseProvider;

  private Provider<UpdateInventoryUseCase> updateInventoryUseCaseProvider;

  public InventoryEditingInteractor_Factory(Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<GetInventoryUseCase> getInventoryUseCaseProvider, Provider<UpdateInventoryUseCase> updateInventoryUseCaseProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.getInventoryUseCaseProvider = getInventoryUseCaseProvider;
    this.updateInventoryUseCaseProvider = updateInventoryUseCaseProvider;
  }

  @Override
  public InventoryEditingInteractor get() {
    // Calls get() only on the executor provider. The get and update providers pass through
    // unresolved so the interactor can draw a use case per request.
    return new InventoryEditingInteractor(useCaseExecutorProvider.get(), getInventoryUseCaseProvider, updateInventoryUseCaseProvider);
  }

  /**
   * Builds an interactor directly from values the caller gives; being in the same package lets it
   * reach the package-private constructor.
   */
  public static InventoryEditingInteractor newInventoryEditingInteractor(UseCaseExecutor useCaseExecutor, Provider<GetInventoryUseCase> getInventoryUseCaseProvider, Provider<UpdateInventoryUseCase> updateInventoryUseCaseProvider) {
    return new InventoryEditingInteractor(useCaseExecutor, getInventoryUseCaseProvider, updateInventoryUseCaseProvider);
  }
}
