/*
 * Turns inventory API responses into domain inventory models, reusing AccountDtoAdapter for people
 * and LocationDtoAdapter for locations. createInventory is the core conversion, and
 * createInventoryAudit applies it to both the expected and the found lists. createInventoryHistory
 * converts the old and new value snapshots of one change and derives a photo diff between them. A
 * missing or unknown state string becomes UNKNOWN rather than failing, but many fields are
 * asserted with !!, so a response lacking them throws during conversion.
 */
package org.zalvelix.smartbcapi.api.adapter

import org.zalvelix.common.model.Company
import org.zalvelix.common.model.Photo
import org.zalvelix.common.model.PhotoCompact
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.inventory.InventoryAudit
import org.zalvelix.common.model.inventory.InventoryHistory
import org.zalvelix.common.model.inventory.InventoryHistoryItem
import org.zalvelix.common.model.inventory.InventoryType
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbcapi.api.response.PhotoCompactResponse
import org.zalvelix.smartbcapi.api.response.inventory.InventoryAuditResponse
import org.zalvelix.smartbcapi.api.response.inventory.InventoryHistoryResponse
import org.zalvelix.smartbcapi.api.response.inventory.InventoryResponse
import org.zalvelix.smartbcapi.api.response.inventory.InventoryTypeResponse
import java.util.Locale

class InventoryDtoAdapter {

    private val accountDtoAdapter = AccountDtoAdapter()
    private val locationDtoAdapter = LocationDtoAdapter()

    fun createInventory(response: InventoryResponse): Inventory {
        return with(response) {
            // Company with its name, responsible, type, files and each file url are required here,
            // while location and owner map to null when absent. Each file becomes a Photo marked
            // isUploaded, collected into a mutable list.
            Inventory(
                id = id,
                state = parseInventoryState(state),
                qrCode = qrCode,
                number = inventoryNumber,
                location = location?.let { locationDtoAdapter.createLocationCompact(it) },
                company = company!!.let { Company(it.id, it.name!!, it.managementCompanyId) },
                responsible = accountDtoAdapter.createCompact(responsible!!),
                owner = owner?.let { accountDtoAdapter.createCompact(it) },
                type = createInventoryType(type!!),
                files = files!!.map { Photo(it.id, it.url!!).also { it.isUploaded = true } }.toMutableList(),
                comment = comment,
                created = DateUtils.parseApiFormat(created)
            )
        }
    }

    fun createInventoryType(response: InventoryTypeResponse): InventoryType =
        InventoryType(response.id, response.name!!)

    /**
     * Both the old and new snapshots must be present. parsePhotos receives the file lists of each,
     * so the history records which photos changed between them.
     */
    fun createInventoryHistory(response: InventoryHistoryResponse): InventoryHistory =
        with(response) {
            InventoryHistory(
                DateUtils.parseApiFormat(created),
                accountDtoAdapter.createCompact(author!!),
                parseInventoryHistoryItem(values!!.old!!),
                parseInventoryHistoryItem(values.new!!),
                parsePhotos(values.old!!.files, values.new.files),
                issueId
            )
        }

    fun createInventoryAudit(response: InventoryAuditResponse): InventoryAudit =
        InventoryAudit(
            id = response.id,
            expected = response.expectedItems!!.map { createInventory(it) },
            found = response.foundItems!!.map { createInventory(it) }
        )

    /**
     * Unlike createInventory, every field here is optional and maps to null when absent, though a
     * type that is present must still have a name.
     */
    private fun parseInventoryHistoryItem(response: InventoryHistoryResponse.HistoryItemResponse): InventoryHistoryItem =
        InventoryHistoryItem(
            number = response.inventoryNumber,
            location = response.location?.let { locationDtoAdapter.createLocationCompact(it) },
            owner = response.owner?.let { accountDtoAdapter.createCompact(it) },
            responsible = response.responsible?.let { accountDtoAdapter.createCompact(it) },
            type = response.type?.let { InventoryType(it.id, it.name!!) },
            comment = response.comment,
            state = response.state?.let { parseInventoryState(it) }
        )

    /**
     * With old [A, B] and new [B, C], deleted is [A] and added is [C], so the result is [A with
     * 12, C with 10]. When neither side has differences the method returns null instead of an
     * empty list.
     */
    private fun parsePhotos(
        oldPhotos: List<PhotoCompactResponse>?,
        newPhotos: List<PhotoCompactResponse>?
    ): MutableList<PhotoCompact>? {
        // Deletions are computed and added first, so in the result removals come before additions.
        val deleted = oldPhotos
            .getPhotoDiff(newPhotos)
        val added = newPhotos
            .getPhotoDiff(oldPhotos)
        // 12 marks photos missing from the new values, 10 photos that appeared in them
        return mutableListOf<PhotoCompact>()
            .apply {
                deleted?.map {
                    PhotoCompact(
                        it.id,
                        it.url!!,
                        12
                    )
                }?.let { addAll(it) }
                added?.map { PhotoCompact(it.id, it.url!!, 10) }
                    ?.let { addAll(it) }
            }.takeIf { it.isNotEmpty() }
    }

    /**
     * minus drops every element equal to one in photos, so matching depends on
     * PhotoCompactResponse equality. A null receiver gives null, a null argument counts as empty,
     * and an empty difference becomes null.
     */
    fun List<PhotoCompactResponse>?.getPhotoDiff(
        photos: List<PhotoCompactResponse>?
    ): List<PhotoCompactResponse>? =
        this
            ?.minus(photos.orEmpty())
            ?.takeIf { it.isNotEmpty() }

    /**
     * Works the same way as parseAccountRole: a null or unknown state is caught, the exception is
     * logged with Log.ec, and UNKNOWN is returned.
     */
    private fun parseInventoryState(str: String?): Inventory.InventoryState =
        try {
            str!!.toUpperCase(Locale.ROOT).let { Inventory.InventoryState.valueOf(it) }
        } catch (e: Exception) {
            Log.ec(e)
            Inventory.InventoryState.UNKNOWN
        }
}
