/*
 * Shows a partial refund of one order and prints its refund receipt, with the work handed to a
 * presenter. The component is injected first, and the presenter is then either set up from the
 * order id and creation date extras or restored from saved state. A tap on the print button opens
 * a confirmation built from the presenter's order info, and confirming asks the presenter to
 * print. The presenter reports back through the view methods: order values, progress, print errors
 * with a retry, and a success dialog that finishes with RESULT_OK.
 */
package org.zalvelix.smartbc.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.LinearLayout

import java.text.DecimalFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_order_refund.*

import org.zalvelix.common.exception.FiscalPrinterException
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.activity.component.RefundOrderComponent
import org.zalvelix.smartbc.ui.activity.module.RefundOrderModule
import org.zalvelix.smartbc.ui.activity.presenter.RefundOrderPresenter
import org.zalvelix.smartbc.ui.activity.view.RefundOrderView
import org.zalvelix.smartbc.ui.adapter.RefundOrderLineAdapter
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.DialogUtils

import ru.sbcs.prodom.R

class RefundOrderActivity : AbstractSmbcActivity(), RefundOrderView {

    lateinit var presenter: RefundOrderPresenter

    private var progressDialog: Dialog? = null

    lateinit var adapter: RefundOrderLineAdapter

    lateinit var formatter: DecimalFormat

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and initUI because initUI reads the lateinit
        // adapter, and reading it before injection throws UninitializedPropertyAccessException.
        prepareComponent().inject(this)
        super.onCreate(savedInstanceState)
        initUI()
        // Only a fresh launch reads the intent extras; after recreation the presenter takes its
        // state from the saved bundle.
        if (savedInstanceState == null) {
            presenter.init(intent.getStringExtra("org.zalvelix.EXTRA_ORDER_ID"),
                    intent.getSerializableExtra("org.zalvelix.EXTRA_CREATION_DATE") as Date?)
        } else {
            presenter.restoreState(savedInstanceState)
        }
    }

    private fun initUI() {
        setContentView(R.layout.activity_order_refund)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // printBtn is a container, and the clickable text view is the apply_button inside it,
        // which displayOrderValues also looks up.
        printBtn.findViewById<SmartSpaceTextView>(R.id.apply_button).apply {
            setOnClickListener { displayConfirmationDialog() }
            setText(R.string.order_refund_print_receipt)

        }
        val layoutManager = LinearLayoutManager(this)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter

    }

    private fun displayConfirmationDialog() {
        // If createOrderInfo returns null, no dialog appears and the tap has no effect.
        presenter.createOrderInfo()?.let {
            BlurSmbcDialog.Builder(this)
                    .setCancelable(true)
                    .setMessage(getString(R.string.refund_dialog_confirmation_partial, it.price.toString(), it.displayId,
                            DateUtils.DAY_MONTH_YEAR_FORMAT.format(presenter.creationDate)))
                    .setPositiveButton(R.string.refund_dialog_yes) { dialog, _ ->
                        dialog.dismiss()
                        presenter.printPartOrderRefund()
                    }
                    .setNegativeButton(R.string.refund_dialog_no, null)
                    .show()
        }

    }

    /**
     * The price is always shown, but the count row is only changed when productsCount is non-null,
     * e.g. 3 shows the row and enables printing, 0 shows it and disables printing, and null leaves
     * both as they were.
     */
    override fun displayOrderValues(productsCount: Int?, price: Float) {
        this.price.text = getString(R.string.order_price_format, formatter.format(price))
        productsCount?.let {
            products_count_layout.visibility = LinearLayout.VISIBLE
            products_count.text = getString(R.string.order_quantity_format, productsCount)
            printBtn.findViewById<SmartSpaceTextView>(R.id.apply_button).isEnabled = productsCount > 0
        }
    }

    private fun prepareComponent(): RefundOrderComponent = App.getUserComponent().plus(RefundOrderModule(this))


    override fun showProgress() {
        progress_layout.visibility = LinearLayout.VISIBLE
    }

    override fun hideProgress() {
        progress_layout.visibility = LinearLayout.GONE
    }

    override fun showErrorSnackbar(e: Exception) {
        showSnackbar(DialogUtils.getErrorMessage(this, e))
    }

    /**
     * Only a FiscalPrinterException offers a retry, which repeats the same partial refund print;
     * any other error gets a plain OK dialog.
     */
    override fun showPrintException(e: Exception) {
        val alert = BlurSmbcDialog.Builder(this)
        if (e is FiscalPrinterException) {
            alert
                    .setMessage(getString(R.string.order_print_error, DialogUtils.getErrorMessage(this, e)))
                    .setPositiveButton(R.string.qr_dialog_retry) { dialog, _ ->
                        dialog.dismiss()
                        presenter.printPartOrderRefund()
                    }
                    .setNegativeButton(R.string.order_print_cancel) { dialog, _ -> dialog.dismiss() }
        } else {
            alert
                    .setMessage(DialogUtils.getErrorMessage(this, e))
                    .setPositiveButton(android.R.string.ok, null)
        }
        alert.show()
    }

    override fun displayPrintProgress(print: Boolean) {
        if (print) {
            // The current dialog is passed in and the returned one stored, so the later dismiss
            // acts on the dialog last shown.
            progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting))
        } else {
            DialogUtils.dismissProgress(this, progressDialog)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves exactly like the back button.
        onBackPressed()
        return true
    }

    override fun finishWithResult() {
        // When the UI can show a dialog, the result is set only after the user closes the success
        // dialog; if createOrderInfo returns null here, the activity neither shows it nor
        // finishes.
        if (AndroidUtils.isUiSafe(this)) {
            presenter.createOrderInfo()?.let {
                DialogUtils.show(this, getString(R.string.refund_dialog_success_partial, it.price.toString(), it.displayId,
                        DateUtils.DAY_MONTH_YEAR_FORMAT.format(presenter.creationDate))) { dialog, _ ->
                    dialog.dismiss()
                    setResult(RESULT_OK)
                    finish()
                }
            }
        } else {
            // Otherwise the activity finishes at once with RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object

}
