/*
 * Looks up a single inventory item by its id through getInventoryById and returns it. Errors are
 * routed through the injected interceptor, which is exposed to the InterceptableUseCase base.
 */
package org.zalvelix.smartbc.usecase.inventory

import org.zalvelix.common.data.InventoryDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetInventoryUseCase(
    private val dataSource: InventoryDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetInventoryUseCase.RequestValues, Inventory>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues) = dataSource.getInventoryById(requestValues.itemId)

    class RequestValues(val itemId: Int) : UseCase.RequestValues
}
