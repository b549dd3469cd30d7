/*
 * Loads the change history of one inventory and shows it through a list adapter, keeping the
 * adapter's rows and the inventory number across recreation in a Bundle. init stores the number
 * and posts the load. The result arrives in onRequestCompleted or onRequestError, which set the
 * adapter data and pick the content, empty or error UI.
 */
package org.zalvelix.smartbc.ui.activity.presenter

import android.os.Bundle

import org.zalvelix.common.model.inventory.InventoryHistory
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.activity.interactor.InventoryHistoryInteractor
import org.zalvelix.smartbc.ui.activity.view.InventoryHistoryView
import org.zalvelix.smartbc.ui.adapter.InventoryHistoryAdapter

class InventoryHistoryPresenter(private val view: InventoryHistoryView,
                                private val adapter: InventoryHistoryAdapter,
                                private val interactor: InventoryHistoryInteractor) : WeakSmbcHandlerCallback<List<InventoryHistory>> {

    /**
     * Bundle keys shared by saveState and restoreState. Both must use the same key for a value to
     * be restored.
     */
    private val EXTRA_INVENTORY_HISTORY = "org.zalvelix.EXTRA_INVENTORY_HISTORY"
    private val EXTRA_INVENTORY_NUMBER = "org.zalvelix.EXTRA_INVENTORY_NUMBER"

    fun init(inventoryId: Int, inventoryNumber: String?, silently: Boolean) {
        adapter.inventoryNumber = inventoryNumber
        view.hideContent()
        view.showProgress(silently)
        interactor.postGetHistory(inventoryId, WeakSmbcHandler(this))
    }

    /**
     * A null bundle, as on a first start, leaves the adapter unchanged.
     */
    fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            adapter.data = bundle.getParcelableArrayList(EXTRA_INVENTORY_HISTORY)
            adapter.inventoryNumber = bundle.getString(EXTRA_INVENTORY_NUMBER)
        }
    }

    fun saveState(bundle: Bundle?) {
        if (bundle != null) {
            bundle.putParcelableArrayList(EXTRA_INVENTORY_HISTORY, adapter.data)
            bundle.putString(EXTRA_INVENTORY_NUMBER, adapter.inventoryNumber)
        }
    }

    override fun onRequestError(e: Exception) {
        view.hideProgress()
        view.hideContent()
        view.showErrorUi()
        view.showErrorSnackbar(e)
        // Resetting to an empty list means saveState does not store rows from an earlier
        // successful load.
        adapter.data = ArrayList()
    }

    override fun onRequestCompleted(result: List<InventoryHistory>) {
        view.hideProgress()
        // Copied into an ArrayList because saveState writes this list with putParcelableArrayList,
        // which takes an ArrayList.
        adapter.data = ArrayList(result)
        // An empty result still counts as success and shows the empty state rather than the error
        // UI.
        if (result.isNotEmpty()) {
            view.showContent()
        } else {
            view.showEmptyContent()
        }
    }
}
