/*
 * Contract for a screen that edits one inventory item. Type, location, owner and responsible are
 * each shown with a no-argument callback. Separate select methods let the view open a chooser for
 * each of those values. The view also switches between progress, content and error states, and
 * finishes with the resulting inventory.
 */
package org.zalvelix.smartbc.ui.activity.view

import android.app.Activity
import android.support.annotation.StringRes

import org.zalvelix.common.model.account.AccountCompact
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.inventory.InventoryType
import org.zalvelix.common.model.location.LocationCompact
import org.zalvelix.smartbc.field.Field

interface InventoryEditingView {

    val context: Activity

    fun displayPhotoField(field: Field<*>)

    fun displayTypeField(type: InventoryType, callback: () -> Unit)

    fun displayLocationField(location: LocationCompact?, callback: () -> Unit)

    fun displayOwnerField(owner: AccountCompact?, callback: () -> Unit)

    /**
     * Unlike location and owner, responsible is non-null here, so a value must always be present
     * when it is shown.
     */
    fun displayResponsibleField(responsible: AccountCompact, callback: () -> Unit)

    fun displayCommentaryField(comment: String?)

    /**
     * The inventory is nullable, so the screen can finish without returning an item.
     */
    fun finishWithResult(inventory: Inventory?)

    fun showProgressDialog()

    fun selectResponsible()

    fun selectOwner()

    fun selectLocation()

    fun selectInventoryType()

    fun showProgress(visible: Boolean)

    fun showContent()

    fun hideContent()

    fun showErrorUi()

    fun hideProgress()

    fun showErrorSnackbar(e: Exception)

    fun initSwipeToRefresh(@StringRes messageStrId: Int)
}
