/*
 * Reads and updates inventory items, their history, audits and types on the remote service, and
 * returns domain models. Every method runs its Retrofit call synchronously and hands the response
 * to parseResult. It then converts the parsed DTO with InventoryDtoAdapter, or with
 * IssueDtoAdapter for the issue type. updateInventoryAudit returns nothing and only parses.
 */
package org.zalvelix.smartbcapi.data.source

import java.io.IOException

import org.zalvelix.common.data.InventoryDataSource
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.inventory.InventoryAudit
import org.zalvelix.common.model.inventory.InventoryHistory
import org.zalvelix.common.model.inventory.InventoryType
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.smartbcapi.api.SmartSpaceService
import org.zalvelix.smartbcapi.api.adapter.InventoryDtoAdapter
import org.zalvelix.smartbcapi.api.adapter.IssueDtoAdapter
import org.zalvelix.smartbcapi.api.request.CreateInventoryTypeRequest
import org.zalvelix.smartbcapi.api.request.ItemIdsRequest
import org.zalvelix.smartbcapi.api.request.UpdateInventoryRequest
import org.zalvelix.smartbcapi.data.RemoteDataSourceParser

import retrofit2.Retrofit

class InventoryRemoteRepository(private val api: SmartSpaceService, retrofit: Retrofit) : RemoteDataSourceParser(retrofit), InventoryDataSource {

    private val inventoryDtoAdapter = InventoryDtoAdapter()
    /**
     * Used only by getInventoryIssueType; all other conversions go through the inventory adapter.
     */
    private val issueDtoAdapter = IssueDtoAdapter()

    @Throws(IOException::class)
    override fun getInventoryById(itemId: Int): Inventory {
        val response = api.getInventory(itemId).execute()
        return parseResult(response).let { inventoryDtoAdapter.createInventory(it) }
    }

    @Throws(IOException::class)
    override fun getInventoryHistory(itemId: Int): List<InventoryHistory> {
        val response = api.getInventoryHistory(itemId).execute()

        return parseResult(response).map { inventoryDtoAdapter.createInventoryHistory(it) }
    }

    @Throws(IOException::class)
    override fun searchInventoryType(searchStr: String, offset: Int, limit: Int): List<InventoryType> {
        val response = api.searchInventoryType(searchStr, offset, limit).execute()

        return parseResult(response).map { inventoryDtoAdapter.createInventoryType(it) }
    }

    @Throws(IOException::class)
    override fun updateInventory(itemId: Int, typeId: Long?, locationId: Long?, quantity: Int?,
                                 tagIds: List<Long>?, description: String?, ownerId: Long?): Inventory {
        // All fields except itemId are nullable and go into the request as given, nulls included.
        val request = UpdateInventoryRequest(typeId, locationId, quantity, tagIds, description, ownerId)
        val response = api.updateInventory(itemId, request).execute()

        // Returns the item parsed from the response rather than one built from the arguments.
        return parseResult(response).let { inventoryDtoAdapter.createInventory(it) }
    }

    @Throws(IOException::class)
    override fun getInventoryAudit(itemId: Int): InventoryAudit {
        val response = api.getInventoryAudit(itemId).execute()

        return parseResult(response).let { inventoryDtoAdapter.createInventoryAudit(it) }
    }

    @Throws(IOException::class)
    override fun updateInventoryAudit(itemId: Int, inventoryIds: List<Int>) {
        // The list of ids is wrapped in ItemIdsRequest and sent for the item; the parsed value is
        // discarded.
        val response = api.updateInventoryAudit(itemId, ItemIdsRequest(inventoryIds)).execute()
        parseResult(response)
    }

    @Throws(IOException::class)
    override fun createType(name: String): InventoryType {
        // Returns the type as the service reports it, converted by the same adapter as
        // searchInventoryType.
        val response = api.createInventoryType(CreateInventoryTypeRequest(name)).execute()

        return parseResult(response).let { inventoryDtoAdapter.createInventoryType(it) }
    }

    @Throws(IOException::class)
    override fun getInventoryIssueType(itemId: Int): IssueType {
        // Takes the inventory item id but converts the result with IssueDtoAdapter, which gives an
        // IssueType.
        val response = api.getInventoryIssueType(itemId).execute()

        return parseResult(response).let { issueDtoAdapter.createIssueType(it) }
    }
}
