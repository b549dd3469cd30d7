/*
 * Wraps an InventoryAudit as a field that sends only its id to the server, has no hash string and
 * throws when asked for a UI string. It splits the audit's items into the expected list and the
 * found items that are not expected, matching items by id.
 */
package org.zalvelix.smartbc.field

import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.inventory.InventoryAudit
import org.zalvelix.common.model.issue.IssueTypeAttribute

class InventoryAuditField(attribute: IssueTypeAttribute) : Field<InventoryAudit>(attribute) {
    override fun getValueAsUiString(): String {
            throw IllegalStateException("File field not supported UI string representation")
        }

    override fun getValueAsSrvObject(): Any? = value?.id
    override fun getValueAsHashString(): String? = null

    fun isInventoryChecked(inventory: Inventory): Boolean {
        // Items are matched by id, so another instance with the same id counts as checked. The
        // result is false when there is no value or no found list.
        return value?.found
            ?.map { it.id }
            ?.contains(inventory.id) ?: false
    }

    fun getExpectedInventoryList(): List<Inventory> {
        return value?.expected ?: listOf()
    }

    // Found items that are not in the expected list; none while the expected list is missing
    fun getAdditionalInventoryList(): List<Inventory> {
        return value?.found?.filterNot { found -> value?.expected?.map { it.id }?.contains(found.id) ?: true } ?: listOf()
    }
}
