/*
 * Fetches the change history of one inventory by id by running a use case through the shared
 * executor, and delivers a list to the caller's callback.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import java.util.List;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.inventory.InventoryHistory;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryHistoryUseCase;

public class InventoryHistoryInteractor {
    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetInventoryHistoryUseCase> getInventoryUseCaseProvider;

    InventoryHistoryInteractor(UseCaseExecutor useCaseExecutor, Provider<GetInventoryHistoryUseCase> getInventoryUseCaseProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.getInventoryUseCaseProvider = getInventoryUseCaseProvider;
    }

    /**
     * Takes a new use case from the provider each time; this provider supplies
     * GetInventoryHistoryUseCase. No handle is returned, so the request cannot be cancelled from
     * here.
     */
    public void postGetHistory(int inventoryId, ExceptionCallback<List<InventoryHistory>> exceptionCallback) {
        useCaseExecutor.submit(getInventoryUseCaseProvider.get(), new GetInventoryHistoryUseCase.RequestValues(inventoryId), exceptionCallback);
    }
}
