/*
 * Loads and updates an inventory through use cases run by the shared executor, and returns each
 * use case as the Cancellable for its request. Each call takes its own use case from a provider,
 * so holding on to the returned handle is what lets the caller cancel that one request.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.inventory.Inventory;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryUseCase;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryUseCase;

public class InventoryEditingInteractor {
    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetInventoryUseCase> getInventoryUseCaseProvider;
    private final Provider<UpdateInventoryUseCase> updateInventoryUseCaseProvider;

    InventoryEditingInteractor(UseCaseExecutor useCaseExecutor, Provider<GetInventoryUseCase> getInventoryUseCaseProvider, Provider<UpdateInventoryUseCase> updateInventoryUseCaseProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.getInventoryUseCaseProvider = getInventoryUseCaseProvider;
        this.updateInventoryUseCaseProvider = updateInventoryUseCaseProvider;
    }

    public Cancellable postGetInventory(int inventoryId, ExceptionCallback<Inventory> exceptionCallback) {
        GetInventoryUseCase getInventoryUseCase = getInventoryUseCaseProvider.get();
        useCaseExecutor.submit(getInventoryUseCase, new GetInventoryUseCase.RequestValues(inventoryId), exceptionCallback);
        // Returns the use case instance itself, not the executor's result, so GetInventoryUseCase
        // must be assignable to Cancellable.
        return getInventoryUseCase;
    }

    public Cancellable postUpdateInventory(Inventory oldInventory, Inventory inventoryToUpdate, ExceptionCallback<Inventory> exceptionCallback) {
        UpdateInventoryUseCase updateInventoryUseCase = updateInventoryUseCaseProvider.get();
        // Sends both the old and the edited inventory, so the update use case receives the
        // previous state alongside the new one.
        useCaseExecutor.submit(updateInventoryUseCase, new UpdateInventoryUseCase.RequestValues(oldInventory, inventoryToUpdate), exceptionCallback);
        return updateInventoryUseCase;
    }
}
