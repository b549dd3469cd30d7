/*
 * Turns an edited inventory item into a partial update. It compares the old and new copies field
 * by field and passes the data source only the values that changed. Null means unchanged, and for
 * owner and location -1 means the value was cleared. A type with id -1 is created first so that
 * its new id can be sent. The Inventory returned by updateInventory is the result.
 */
package org.zalvelix.smartbc.usecase.inventory

import org.zalvelix.common.data.InventoryDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class UpdateInventoryUseCase(
    private val dataSource: InventoryDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<UpdateInventoryUseCase.RequestValues, Inventory>() {

    override fun getErrorInterceptor() = errorInterceptor

    /**
     * The responsible person cannot be cleared here. Only a different id is sent; otherwise null.
     */
    override fun execute(requestValues: RequestValues): Inventory {
        // типовое имущество
        val typeId = if (requestValues.inventoryNew.type.id == -1) {
            // выбрали новый тип, нужно сохранить
            dataSource.createType(requestValues.inventoryNew.type.name).id
        } else {
            // выбрали существующий тип
            requestValues.inventoryNew.type.id
        }

        // МОЛ
        val responsibleId = if (requestValues.inventoryOld.responsible.id != requestValues.inventoryNew.responsible.id) {
            // МОЛ изменился
            requestValues.inventoryNew.responsible.id
        } else {
            // МОЛ не менялся
            null
        }

        // владелец
        var ownerId: Long? = null
        // Here null already means "no change", so a removed owner is sent as -1 instead.
        if (requestValues.inventoryOld.owner != null && requestValues.inventoryNew.owner == null) {
            // отчистили владельца
            ownerId = -1
        } else if (requestValues.inventoryOld.owner?.id != requestValues.inventoryNew.owner?.id) {
            // Covers a newly set owner or a switch between owners. When both are null the ids
            // match, and ownerId stays null.
            ownerId = requestValues.inventoryNew.owner?.id
        }

        // местоположение
        var locationId: Long? = null
        // Same rules as for the owner: a removed location sends -1, a changed or newly set
        // location sends the new id, and anything else sends null.
        if (requestValues.inventoryOld.location != null && requestValues.inventoryNew.location == null) {
            // убрали местоположение
            locationId = -1
        } else if (requestValues.inventoryOld.location?.id != requestValues.inventoryNew.location?.id) {
            locationId = requestValues.inventoryNew.location?.id
        }

        // файлы
        val files = if (requestValues.inventoryOld.files?.hashCode() != requestValues.inventoryNew.files?.hashCode()) {
            // A change is detected by comparing the hash codes of the two file lists. When they
            // differ, the new file ids are sent in list order.
            requestValues.inventoryNew.files?.map { it.id }
        } else {
            null
        }
        // комментарий
        val comment = if (requestValues.inventoryOld.comment != requestValues.inventoryNew.comment) {
            // Only a differing comment text is sent; an equal one is sent as null.
            requestValues.inventoryNew.comment
        } else {
            null
        }

        // The type id is sent only when the old and new type ids differ. For example, old type 3
        // and new type -1: the type is created, say with id 7, and 7 is sent. createType runs
        // earlier, before this check.
        return dataSource.updateInventory(
            requestValues.inventoryNew.id,
            responsibleId,
            ownerId,
            if (requestValues.inventoryOld.type.id != requestValues.inventoryNew.type.id) typeId else null,
            files,
            comment,
            locationId
        )
    }

    /**
     * The update targets inventoryNew.id. inventoryOld is used only for the comparisons.
     */
    class RequestValues(val inventoryOld: Inventory, val inventoryNew: Inventory) : UseCase.RequestValues
}
