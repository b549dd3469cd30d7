/*
 * Updates an inventory audit by sending the audit id and the ids of the given inventory items to
 * the data source, and returns Unit.
 */
package org.zalvelix.smartbc.usecase.inventory

import org.zalvelix.common.data.InventoryDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class UpdateInventoryAuditUseCase(
    private val dataSource: InventoryDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<UpdateInventoryAuditUseCase.RequestValues, Unit>() {

    override fun getErrorInterceptor() = errorInterceptor

    /**
     * Only each item's id is passed on, in list order. An empty list sends an empty id list, and
     * duplicate items are not removed.
     */
    override fun execute(requestValues: RequestValues): Unit =
        dataSource.updateInventoryAudit(requestValues.auditId, requestValues.inventoryList.map { it.id })

    class RequestValues(val auditId: Int, val inventoryList: List<Inventory>) : UseCase.RequestValues
}
