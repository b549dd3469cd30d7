/*
 * Holds one Inventory item as a field that sends only its id to the server, has no hash string and
 * throws when asked for a UI string.
 */
package org.zalvelix.smartbc.field

import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.issue.IssueTypeAttribute

class InventoryItemField(attribute: IssueTypeAttribute) : Field<Inventory>(attribute) {
    override fun getValueAsUiString(): String {
            throw IllegalStateException("File field not supported UI string representation")
        }
    override fun getValueAsSrvObject(): Any? = value?.id
    override fun getValueAsHashString(): String? = null
}
