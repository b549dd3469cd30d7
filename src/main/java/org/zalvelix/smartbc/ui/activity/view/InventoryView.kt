/*
 * Contract for a screen that shows one inventory item as two headers and a field list. It manages
 * a floating action button and opens the edit, history and issue-creation screens. Header icons,
 * colors and the second title are passed as Android resource IDs, as the annotations mark, not as
 * loaded resources.
 */
package org.zalvelix.smartbc.ui.activity.view

import android.content.Context
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

import java.util.ArrayList

import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.smartbc.field.Field

interface InventoryView {

    fun displayFirstHeader(title: String, @DrawableRes iconId: Int, @ColorRes colorId: Int)

    fun displaySecondHeader(@StringRes titleId: Int, @DrawableRes iconId: Int, @ColorRes colorId: Int)

    fun displayFields(fields: ArrayList<Field<*>>)

    fun startEditActivity(inventory: Inventory)

    /**
     * The number is nullable, so an item without one can still be shown.
     */
    fun showContent(title: String, number: String?)

    /**
     * Takes the numeric id for the history screen and passes the nullable number along, as
     * showContent does.
     */
    fun startHistoryActivity(inventoryId: Int, number: String?)

    val context: Context

    fun createFab()

    fun startCreateIssueActivity(issueType: IssueType)

    fun hideFab()

    fun showFab()

    fun showErrorSnackbar(e: Exception)

    fun showProgress()

    fun hideProgress()
}
