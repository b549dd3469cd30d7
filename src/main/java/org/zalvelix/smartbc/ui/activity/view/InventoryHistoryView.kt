/*
 * Contract for an inventory history screen that switches between progress, content, empty and
 * error states.
 */
package org.zalvelix.smartbc.ui.activity.view

interface InventoryHistoryView {

    fun showProgress(visible: Boolean)

    fun showContent()

    fun hideContent()

    fun showErrorUi()

    fun hideProgress()

    fun showErrorSnackbar(e: Exception)

    fun showEmptyContent()
}
