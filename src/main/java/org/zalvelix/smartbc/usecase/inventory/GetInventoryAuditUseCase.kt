/*
 * Loads one inventory audit by its audit id from the inventory data source and returns it. The
 * injected error interceptor is handed to the InterceptableUseCase base through
 * getErrorInterceptor.
 */
package org.zalvelix.smartbc.usecase.inventory

import org.zalvelix.common.data.InventoryDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.inventory.InventoryAudit
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetInventoryAuditUseCase(
    private val dataSource: InventoryDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetInventoryAuditUseCase.RequestValues, InventoryAudit>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues) = dataSource.getInventoryAudit(requestValues.auditId)

    /**
     * auditId is passed to the data source unchanged.
     */
    class RequestValues(val auditId: Int) : UseCase.RequestValues
}
