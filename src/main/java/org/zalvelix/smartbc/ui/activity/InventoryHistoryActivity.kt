/*
 * Shows the history list for one inventory item, identified by the id and number extras that
 * start() puts on the intent. Dagger injects the adapter and presenter from a component built on
 * the user component. onCreate either asks the presenter to load fresh or restores its saved
 * state. The presenter's saved state is written in onSaveInstanceState. The InventoryHistoryView
 * overrides switch the visibility of the progress, error, list and empty views and stop the
 * swipe-refresh spinner.
 */
package org.zalvelix.smartbc.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import javax.inject.Inject
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.activity.component.InventoryHistoryComponent
import org.zalvelix.smartbc.ui.activity.module.InventoryHistoryModule
import org.zalvelix.smartbc.ui.activity.presenter.InventoryHistoryPresenter
import org.zalvelix.smartbc.ui.activity.view.InventoryHistoryView
import org.zalvelix.smartbc.ui.adapter.InventoryHistoryAdapter
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import org.zalvelix.smartbc.util.DialogUtils
import ru.sbcs.prodom.R
import org.zalvelix.smartbc.R as SmartbcR

class InventoryHistoryActivity : AbstractSmbcActivity(), InventoryHistoryView {

    @Inject
    lateinit var adapter: InventoryHistoryAdapter
    @Inject
    lateinit var presenter: InventoryHistoryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that adapter and presenter are set before initUI attaches the
        // adapter and onCreate calls the presenter.
        prepareComponent().inject(this)

        super.onCreate(savedInstanceState)

        // These keys must match the ones start() writes. A missing id reads as 0, and a missing
        // number reads as null.
        val itemId = intent.getIntExtra("org.zalvelix.EXTRA_INVENTORY_ID", 0)
        val itemNumber = intent.getStringExtra("org.zalvelix.EXTRA_INVENTORY_NUMBER")

        initUI(itemId, itemNumber)

        // A null bundle means a fresh launch, so the presenter loads with true. On recreation the
        // presenter restores the state that onSaveInstanceState saved.
        if (savedInstanceState == null) {
            presenter.init(itemId, itemNumber, true)
        } else {
            presenter.restoreState(savedInstanceState)
        }
    }

    /**
     * The adapter is attached here, so it must already be injected.
     */
    fun initUI(itemId: Int, inventoryNumber: String?) {
        setContentView(R.layout.activity_inventory_history)

        val toolbar = findViewById(SmartbcR.id.toolbar) as SmartSpaceToolbar

        setSupportActionBar(toolbar)
        // The null check is needed because setSupportActionBar could leave no action bar; the safe
        // calls repeat the same guard.
        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        val layoutManager = LinearLayoutManager(this)
        (findViewById(SmartbcR.id.recycler_view) as RecyclerView).layoutManager = layoutManager
        (findViewById(SmartbcR.id.recycler_view) as RecyclerView).adapter = adapter

        (findViewById(SmartbcR.id.refresh_layout) as SwipeRefreshLayout).setOnRefreshListener {
            // A pull-to-refresh reruns init with the same id and number but with false, unlike the
            // true passed on first launch.
            presenter.init(itemId, inventoryNumber, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)

        presenter.saveState(outState)
    }

    private fun prepareComponent(): InventoryHistoryComponent =
            App.getUserComponent()
                    .plus(InventoryHistoryModule(this))

    /**
     * The separate progress bar appears only when startPositionTop is true. Otherwise only the
     * progress layout is shown, and any earlier error text is hidden.
     */
    override fun showProgress(startPositionTop: Boolean) {
        (findViewById(SmartbcR.id.refresh_layout) as SwipeRefreshLayout).visibility = View.VISIBLE

        (findViewById(SmartbcR.id.progress_layout) as LinearLayout).visibility = View.VISIBLE
        (findViewById(SmartbcR.id.progress_bar) as ProgressBar).visibility = if (startPositionTop) View.VISIBLE else View.GONE
        (findViewById(SmartbcR.id.error_text_view) as SmartSpaceTextView).visibility = View.GONE
    }

    /**
     * Clearing isRefreshing stops the swipe spinner that a pull-to-refresh started.
     */
    override fun hideProgress() {
        (findViewById(SmartbcR.id.progress_layout) as LinearLayout).visibility = View.GONE
        (findViewById(SmartbcR.id.refresh_layout) as SwipeRefreshLayout).isRefreshing = false
    }

    override fun showErrorUi() {
        (findViewById(SmartbcR.id.refresh_layout) as SwipeRefreshLayout).visibility = View.VISIBLE

        (findViewById(SmartbcR.id.error_text_view) as SmartSpaceTextView).visibility = View.VISIBLE
    }

    override fun showErrorSnackbar(exception: Exception) {
        showSnackbar(DialogUtils.getErrorMessage(this, exception))
    }

    override fun hideContent() {
        (findViewById(SmartbcR.id.recycler_view) as RecyclerView).visibility = View.GONE
    }

    override fun showContent() {
        (findViewById(SmartbcR.id.recycler_view) as RecyclerView).visibility = View.VISIBLE

        (findViewById<View>(SmartbcR.id.refresh_layout)).visibility = View.GONE
    }

    override fun showEmptyContent() {
        (findViewById(SmartbcR.id.recycler_view) as RecyclerView).visibility = View.GONE

        (findViewById<View>(SmartbcR.id.refresh_layout)).visibility = View.GONE

        (findViewById(SmartbcR.id.empty_view) as SmartSpaceTextView).visibility = View.VISIBLE
    }

    companion object {

        /**
         * The extra keys here are the ones onCreate reads, so both places must change together.
         */
        fun start(activity: Activity, id: Int, number: String?) {
            val intent = Intent(activity, InventoryHistoryActivity::class.java)
                    .putExtra("org.zalvelix.EXTRA_INVENTORY_ID", id)
                    .putExtra("org.zalvelix.EXTRA_INVENTORY_NUMBER", number)

            activity.startActivity(intent)
        }
    }
}
