/*
 * Edits an order. On first creation it reads an order id and order info from the intent, and after
 * recreation it restores presenter state from the saved bundle. Order lines appear in a
 * RecyclerView through the injected adapter, and totals are formatted with the injected
 * DecimalFormat. The adapter's progress flag is raised both by showProgress and while the delete
 * confirmation dialog is open. Leaving the screen by back or up returns the presenter's order info
 * as the result, but only when the presenter reports edits.
 */
package org.zalvelix.smartbc.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import java.text.DecimalFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_order_edit.*

import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderLine
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.activity.component.EditOrderComponent
import org.zalvelix.smartbc.ui.activity.module.EditOrderModule
import org.zalvelix.smartbc.ui.activity.presenter.EditOrderPresenter
import org.zalvelix.smartbc.ui.activity.view.EditOrderView
import org.zalvelix.smartbc.ui.adapter.EditOrderAdapter
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog
import org.zalvelix.smartbc.util.DialogUtils

import ru.sbcs.prodom.R

class EditOrderActivity : AbstractSmbcActivity(), EditOrderView {

    companion object {
    }

    @Inject
    lateinit var presenter: EditOrderPresenter

    @Inject
    lateinit var adapter: EditOrderAdapter

    @Inject
    lateinit var formatter: DecimalFormat

    override fun onCreate(savedInstanceState: Bundle?) {
        // Unlike a plain activity, injection runs before super.onCreate here. The presenter,
        // adapter and formatter are therefore set before initUI and the presenter calls below read
        // them.
        prepareComponent().inject(this)
        super.onCreate(savedInstanceState)
        initUI()

        // A null bundle means a fresh start. Otherwise the presenter restores from what saveState
        // wrote in onSaveInstanceState.
        if (savedInstanceState == null) {
            val orderId = intent.getIntExtra("org.zalvelix.EXTRA_ORDER_ID", -1)
            val orderInfo: OrderInfo? = intent.getParcelableExtra("org.zalvelix.EXTRA_ORDER_INFO")
            // A missing order id comes back as the default -1 and is passed on as null, so a
            // launch with only order info calls init(null, orderInfo). orderInfo itself is null
            // when its extra is absent.
            presenter.init(if (orderId != -1) orderId else null, orderInfo)
        } else {
            presenter.restoreState(savedInstanceState)
        }
    }

    private fun initUI() {
        // The layout is set here, before the toolbar and recycler_view are touched. Reading those
        // synthetic views any earlier would fail.
        setContentView(R.layout.activity_order_edit)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    private fun prepareComponent(): EditOrderComponent {
        return App.getUserComponent().plus(EditOrderModule(this))
    }

    override fun showProgress() {
        adapter.progress = true
        progress_layout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress_layout.visibility = View.GONE
        adapter.progress = false
    }

    override fun showErrorSnackbar(e: Exception) {
        showSnackbar(DialogUtils.getErrorMessage(this, e))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow goes through onBackPressed, so it sets the same activity result as the back
        // key.
        onBackPressed()
        return true
    }

    override fun displayOrderValues(productsCount: Int?, price: Float, discount: Float, deliveryPrice: Float?) {
        // The discount row appears only above 0.01. For example, 0.005 hides it and 0.02 shows it.
        // The discount text is set in both cases.
        discount_layout.visibility = if (discount > 0.01) View.VISIBLE else View.GONE
        this.discount.text = getString(R.string.order_discount_format, formatter.format(discount))
        this.price.text = getString(R.string.order_price_format, formatter.format(price))
        // The product count and delivery rows are only ever made visible here. A later null value
        // leaves their earlier visibility and text unchanged.
        if (productsCount != null) {
            products_count_layout.visibility = View.VISIBLE
            products_count.text = getString(R.string.order_quantity_format, productsCount)
        }
        if (deliveryPrice != null) {
            delivery_layout.visibility = View.VISIBLE
            delivery.text = getString(R.string.order_price_format, formatter.format(deliveryPrice))
        }
    }

    override fun onBackPressed() {
        if (presenter.edited) {
            val intent = Intent()
            // The result uses the same extra key the activity reads on start, so the caller gets
            // the edited order info back under the key it sent.
            setResult(RESULT_OK, intent.putExtra("org.zalvelix.EXTRA_ORDER_INFO", presenter.orderInfo as Parcelable))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    override fun displayDeleteLineRequest(orderLine: OrderLine) {
        // The adapter stays in progress mode while the dialog is open. The dismiss listener clears
        // the flag after a yes, a no or a cancel.
        adapter.progress = true
        BlurSmbcDialog.Builder(this)
                .setMessage(getString(R.string.order_edit_delete_dialog_message, orderLine.title))
                .setPositiveButton(R.string.order_edit_delete_dialog_yes, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    // The line is deleted only from the positive button, after the dialog is
                    // dismissed.
                    presenter.deleteOrderLine(orderLine)
                })
                .setNegativeButton(R.string.order_edit_delete_dialog_no, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
                .setOnDismissListener { adapter.progress = false }
                .setCancelable(true)
                .show()
    }
}
