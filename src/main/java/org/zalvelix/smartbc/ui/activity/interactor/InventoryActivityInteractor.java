/*
 * Requests an inventory and its issue type by id. Each request takes a use case from its provider
 * and runs it through the shared executor, and results go to the caller's callback.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.inventory.Inventory;
import org.zalvelix.common.model.issue.IssueType;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryIssueTypeUseCase;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryUseCase;

public class InventoryActivityInteractor {
    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetInventoryUseCase> getInventoryUseCaseProvider;
    private final Provider<GetInventoryIssueTypeUseCase> getInventoryIssueTypeUseCaseProvider;

    public InventoryActivityInteractor(UseCaseExecutor useCaseExecutor, Provider<GetInventoryUseCase> getInventoryUseCaseProvider, Provider<GetInventoryIssueTypeUseCase> getInventoryIssueTypeUseCaseProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.getInventoryUseCaseProvider = getInventoryUseCaseProvider;
        this.getInventoryIssueTypeUseCaseProvider = getInventoryIssueTypeUseCaseProvider;
    }

    public void postGetInventory(int inventoryId, ExceptionCallback<Inventory> exceptionCallback) {
        // Uses the four-argument submit with true as the last argument, while the editing and
        // history interactors call the three-argument form. Nothing is returned, so the request
        // cannot be cancelled here.
        useCaseExecutor.submit(getInventoryUseCaseProvider.get(), new GetInventoryUseCase.RequestValues(inventoryId), exceptionCallback, true);
    }

    public void postGetIssueType(int inventoryId, ExceptionCallback<IssueType> exceptionCallback) {
        // Takes the same inventoryId as the inventory request, but the callback receives an
        // IssueType rather than the inventory.
        useCaseExecutor.submit(getInventoryIssueTypeUseCaseProvider.get(), new GetInventoryIssueTypeUseCase.RequestValues(inventoryId), exceptionCallback, true);
    }
}
