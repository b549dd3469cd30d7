/*
 * Declares inventory calls: reading and updating an audit, its history, one inventory by id, its
 * issue type, and searching or creating inventory types. Each method declares IOException.
 */
package org.zalvelix.common.data

import java.io.IOException

import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.inventory.InventoryAudit
import org.zalvelix.common.model.inventory.InventoryHistory
import org.zalvelix.common.model.inventory.InventoryType
import org.zalvelix.common.model.issue.IssueType

interface InventoryDataSource {

    @Throws(IOException::class)
    fun getInventoryAudit(id: Int): InventoryAudit

    /**
     * counts is a list of Int values sent for the audit with the given id.
     */
    @Throws(IOException::class)
    fun updateInventoryAudit(id: Int, counts: List<Int>)

    @Throws(IOException::class)
    fun getInventoryHistory(id: Int): List<InventoryHistory>

    @Throws(IOException::class)
    fun getInventoryById(inventoryId: Int): Inventory

    /**
     * Every argument except inventoryId is nullable, so any of them can be passed as null; the
     * resulting Inventory is returned.
     */
    @Throws(IOException::class)
    fun updateInventory(inventoryId: Int, typeId: Long?, locationId: Long?, count: Int?, fileIdList: List<Long>?, description: String?, responsibleUserId: Long?): Inventory

    @Throws(IOException::class)
    fun getInventoryIssueType(issueId: Int): IssueType

    /**
     * query is searched page by page, with limit setting how many types one page holds.
     */
    @Throws(IOException::class)
    fun searchInventoryType(query: String, page: Int, limit: Int): List<InventoryType>

    @Throws(IOException::class)
    fun createType(name: String): InventoryType

}
