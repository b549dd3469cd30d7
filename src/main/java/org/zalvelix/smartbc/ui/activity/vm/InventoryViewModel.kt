/*
 * Holds one inventory item's editable values as LiveData so an edit screen can observe and change
 * them. setData must run first, because it sets the lateinit original and seeds each value.
 * getUpdated then copies original with whatever the LiveData holds at that moment.
 */
package org.zalvelix.smartbc.ui.activity.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import org.zalvelix.common.model.Photo
import org.zalvelix.common.model.account.AccountCompact
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.inventory.InventoryType
import org.zalvelix.common.model.location.LocationCompact

class InventoryViewModel: ViewModel() {

    /**
     * Reading this before setData throws UninitializedPropertyAccessException, and getUpdated
     * reads it.
     */
    lateinit var original: Inventory

    val type = MutableLiveData<InventoryType>()
    val location = MutableLiveData<LocationCompact>()
    val owner = MutableLiveData<AccountCompact>()
    val responsible = MutableLiveData<AccountCompact>()
    val comment = MutableLiveData<String>()
    val photos = MutableLiveData<List<Photo>?>()

    fun setData(inventory: Inventory) {
        this.original = inventory
        type.value = inventory.type
        location.value = inventory.location
        owner.value = inventory.owner
        responsible.value = inventory.responsible
        comment.value = inventory.comment
        photos.value = inventory.files
    }

    /**
     * Throws if type or responsible has been set to null, because of the !! operator. Photos
     * become a new mutable list, or null when no list is held.
     */
    fun getUpdated() =
        original.copy(type = type.value!!, location = location.value, owner = owner.value,
            responsible = responsible.value!!, comment = comment.value, files = photos.value?.toMutableList())
}
