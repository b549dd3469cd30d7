/*
 * Fetches the change history of one inventory item, looked up by item id, as a list of
 * InventoryHistory records from the inventory data source.
 */
package org.zalvelix.smartbc.usecase.inventory

import org.zalvelix.common.data.InventoryDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.inventory.InventoryHistory
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetInventoryHistoryUseCase(
    private val dataSource: InventoryDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetInventoryHistoryUseCase.RequestValues, List<@JvmSuppressWildcards InventoryHistory>>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues) = dataSource.getInventoryHistory(requestValues.itemId)

    class RequestValues(val itemId: Int) : UseCase.RequestValues
}
