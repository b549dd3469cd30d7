/*
 * Holds one inventory record as read-only properties: an id, nullable text fields, and references
 * to compact location, account, type, company and photo objects. Each property has a private
 * setter and starts at 0 or null, so outside code can read it but never assign it. equals,
 * hashCode and toString walk the same twelve properties in the same order, so equal objects always
 * hash equally.
 */
package org.zalvelix.smartbcapi.api.response.inventory

import org.zalvelix.smartbcapi.api.response.AccountCompactResponse
import org.zalvelix.smartbcapi.api.response.CompanyResponse
import org.zalvelix.smartbcapi.api.response.LocationCompactResponse
import org.zalvelix.smartbcapi.api.response.PhotoCompactResponse

class InventoryResponse {

    var id: Int = 0
        private set
    var state: String? = null
        private set
    var qrCode: String? = null
        private set
    var inventoryNumber: String? = null
        private set
    var location: LocationCompactResponse? = null
        private set
    var responsible: AccountCompactResponse? = null
        private set
    var owner: AccountCompactResponse? = null
        private set
    var type: InventoryTypeResponse? = null
        private set
    var company: CompanyResponse? = null
        private set
    /**
     * The files list compares by content, so two records match only when their photos are equal
     * element by element and in the same order, using the photo type's own equals.
     */
    var files: List<PhotoCompactResponse>? = null
        private set
    var comment: String? = null
        private set
    var created: String? = null
        private set

    /**
     * Returns false at the first property that differs. Nested responses compare through their own
     * equals, so two different InventoryTypeResponse instances with the same id and name still
     * count as equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InventoryResponse) return false


        if (id != other.id) return false
        if (state != other.state) return false
        if (qrCode != other.qrCode) return false
        if (inventoryNumber != other.inventoryNumber) return false
        if (location != other.location) return false
        if (responsible != other.responsible) return false
        if (owner != other.owner) return false
        if (type != other.type) return false
        if (company != other.company) return false
        if (files != other.files) return false
        if (comment != other.comment) return false
        if (created != other.created) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each property as 31 * result + hash, with null counting as
        // 0. For id 2 and a null state, the first step gives 31 * 2 + 0 = 62. Int overflow wraps
        // around silently.
        var result = id
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (qrCode?.hashCode() ?: 0)
        result = 31 * result + (inventoryNumber?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (responsible?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (files?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return """InventoryResponse(id=$id, state=$state, qrCode=$qrCode, inventoryNumber=$inventoryNumber, location=$location, responsible=$responsible, owner=$owner, type=$type, company=$company, files=$files, comment=$comment, created=$created)"""
    }
}
