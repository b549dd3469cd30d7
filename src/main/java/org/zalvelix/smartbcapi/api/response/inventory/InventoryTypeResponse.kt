/*
 * Pairs an inventory type's numeric id with an optional name, and both feed equality and hashing;
 * for example, id 3 with a null name hashes to 31 * 3 + 0 = 93.
 */
package org.zalvelix.smartbcapi.api.response.inventory

class InventoryTypeResponse {

    var id: Int = 0
        private set
    var name: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InventoryTypeResponse) return false


        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InventoryTypeResponse(id=$id, name=$name)"
    }
}
