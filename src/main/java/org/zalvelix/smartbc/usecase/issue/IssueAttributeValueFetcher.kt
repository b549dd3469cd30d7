/*
 * Turns the raw ids stored in an issue's attributes, and in its issue type's default values, into
 * loaded objects (inventory audits, inventory items, order info, photo lists) by calling the three
 * injected data sources. fetchIssueAttributes changes the attributes of the issue it is given in
 * place. It then resolves the issue type's default values through fetchIssueTypeAttributes and
 * last adjusts the order attribute's editability. Each attribute is handled on its own, so one
 * failed lookup is logged and clears only that value, while the rest are still resolved.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.InventoryDataSource
import org.zalvelix.common.data.PhotoDataSource
import org.zalvelix.common.data.SalesDataSource
import org.zalvelix.common.model.Photo
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.inventory.InventoryAudit
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.common.model.issue.IssueTypeAttribute
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.utils.Log

class IssueAttributeValueFetcher(private val inventoryDataSource: InventoryDataSource, private val salesDataSource: SalesDataSource,
                                 private val photoDataSource: PhotoDataSource) {

    // Replaces raw attribute ids with the loaded objects; a failed attribute gets a null value
    fun fetchIssueAttributes(issue: Issue) {
        // A null attribute list skips only this loop; the issue type defaults and the editability
        // step below still run.
        issue.attributes?.forEach {
            try {
                // An attribute with no type is skipped and keeps its raw value, and return@forEach
                // leaves only this lambda call, not the method; types other than the four listed
                // fall to else and stay unchanged.
                when (it.type ?: return@forEach) {
                    // Each branch expects the raw form the casts name: a Number for audit and item
                    // ids, a String for order ids, an ArrayList of ids for files; any other shape
                    // throws ClassCastException and lands in the catch.
                    IssueTypeAttribute.Type.INVENTORY_AUDIT -> it.value = fetchInventoryAudit(it.value as Number)
                    IssueTypeAttribute.Type.INVENTORY_ITEM -> it.value = fetchInventoryItem(it.value as Number)
                    IssueTypeAttribute.Type.ORDER -> it.value = fetchOrderInfo(it.value as String)
                    IssueTypeAttribute.Type.FILE -> it.value = fetchFileValues(it.value as ArrayList<Int>)
                    else -> {}
                }
            } catch (e: Exception) {
                Log.ec("Error while fetching attribute value: id:${it.internalName} type:${it.type} value:${it.value}", e)
                it.value = null
            }
        }
        // Runs after the loop, so default values are resolved even when some attribute lookups
        // failed.
        issue.issueType?.let { fetchIssueTypeAttributes(it) }
        correctOrderAttributeEditable(issue)
    }

    // The order attribute of a closed issue is not editable
    private fun correctOrderAttributeEditable(issue: Issue) {
        (issue.issueType ?: return).attributes
                ?.firstOrNull { it.type == IssueTypeAttribute.Type.ORDER }
                ?.apply {
                    // Only applies when options is non-null, and for open issues the flag is left
                    // as it was rather than set to true.
                    options?.let { if (issue.isClosed) it.editable = false }
                }
    }

    /**
     * Does the same conversion for the issue type's default values, but swaps in a new
     * DefaultValue instead of changing the old one. A missing default, a default whose value is
     * null, or a missing type leaves the attribute untouched. On failure the whole defaultValue,
     * not just its value, becomes null.
     */
    fun fetchIssueTypeAttributes(issueType: IssueType) {
        issueType.attributes?.forEach {
            try {
                it.defaultValue ?: return@forEach
                if (it.defaultValue!!.value == null) return@forEach
                when (it.type ?: return@forEach) {
                    IssueTypeAttribute.Type.INVENTORY_AUDIT -> it.defaultValue = IssueTypeAttribute.DefaultValue(fetchInventoryAudit(it.defaultValue!!.value as Number))
                    IssueTypeAttribute.Type.INVENTORY_ITEM -> it.defaultValue = IssueTypeAttribute.DefaultValue(fetchInventoryItem(it.defaultValue!!.value as Number))
                    IssueTypeAttribute.Type.ORDER -> it.defaultValue = IssueTypeAttribute.DefaultValue(fetchOrderInfo(it.defaultValue!!.value as String))
                    IssueTypeAttribute.Type.FILE -> it.defaultValue = IssueTypeAttribute.DefaultValue(fetchFileValues(it.defaultValue!!.value as ArrayList<Int>))
                    else -> {}
                }
            } catch (e: Exception) {
                Log.ec("Error while fetching attribute default value: id:${it.internalName} type:${it.type} value:${it.defaultValue}")
                it.defaultValue = null
            }
        }
    }

    private fun fetchFileValues(ids: ArrayList<Int>): List<Photo> {
        Log.i("Fetch files: $ids")
        return photoDataSource.getPhotos(ids)
    }

    private fun fetchInventoryAudit(id: Number): InventoryAudit {
        Log.i("Fetch inventory audit. Audit process id: $id")
        // toInt drops any fraction, so an id read as 12.0 becomes 12 and 7.9 becomes 7.
        return inventoryDataSource.getInventoryAudit(id.toInt())
    }

    private fun fetchInventoryItem(id: Number): Inventory {
        Log.i("Fetch inventory. Item id: $id")
        return inventoryDataSource.getInventoryById(id.toInt())
    }

    private fun fetchOrderInfo(id: String): OrderInfo {
        Log.i("Fetch order info. Item id: $id")
        return salesDataSource.getOrderInfo(id)
    }

}
