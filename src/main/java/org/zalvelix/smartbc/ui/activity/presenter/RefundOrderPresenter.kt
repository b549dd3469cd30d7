/*
 * Loads an order for refund, lets the user mark and edit its lines, keeps running refund totals,
 * and prints a receipt for the refunded part. init submits the load request with this presenter as
 * its callback, so the result arrives in onRequestCompleted, which stores the order that every
 * other method reads or changes. Line edits from the adapter replace lines in that stored list and
 * recompute the totals through editOrderInfo. printPartOrderRefund sends a refund-only copy to the
 * fiscal printer use case, whose outcome goes to the inner FptrPrintHandlerCallback.
 */
package org.zalvelix.smartbc.ui.activity.presenter

import android.os.Bundle
import java.util.Date
import javax.inject.Provider
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderLine
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.activity.view.RefundOrderView
import org.zalvelix.smartbc.ui.adapter.RefundOrderLineAdapter
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintPartOrderRefundReceiptUseCase
import org.zalvelix.smartbc.usecase.sales.GetOrderRefundReceipt
import org.zalvelix.smartbc.util.replace

/**
 * Presenter for product return activity
 */
class RefundOrderPresenter(val view: RefundOrderView,
                           private val useCaseExecutor: UseCaseExecutor,
                           private val adapter: RefundOrderLineAdapter,
                           private val getOrderRefundReceiptUseCaseProvider: Provider<GetOrderRefundReceipt>,
                           private val fptrPrintPartOrderRefundReceiptUseCase: Provider<FptrPrintPartOrderRefundReceiptUseCase>)
    : WeakSmbcHandlerCallback<OrderInfo>, RefundOrderLineAdapter.OrderLineEditCallback {

    /**
     * Bundle key that restoreState reads the saved order from.
     */
    private val EXTRA_ORDER_DATA = "org.zalvelix.EXTRA_ORDER_DATA"
    private val fptrPrintHandlerCallback = FptrPrintHandlerCallback()

    /**
     * Falls back to the current time when init receives no date.
     */
    var creationDate: Date = Date()
        private set
    private var orderInfo: OrderInfo? = null

    /**
     * With a null orderId no request is sent and no order gets stored, but the adapter callback is
     * still set.
     */
    fun init(orderId: String?, date: Date?) {
        this.creationDate = date ?: Date()
        view.showProgress()
        orderId?.let {
            Log.ec("Does't implement for OrderId")
            val request = GetOrderRefundReceipt.RequestValues(orderId)
            useCaseExecutor.submit(getOrderRefundReceiptUseCaseProvider.get(), request, WeakSmbcHandler(this))
        }
        adapter.orderLineEditCallback = this
    }

    private fun displayOrderInfo(info: OrderInfo) {
        adapter.update(info.orderLines)
        editOrderInfo()
    }

    /**
     * Counts only lines marked refunded, writes the sums into the stored order and shows them;
     * e.g. refunded lines with quantity 2 and price 10, and quantity 1 and price 5, give 3
     * products and value 15. Does nothing before an order is stored.
     */
    private fun editOrderInfo() {
        orderInfo?.apply {
            var products = 0
            var value = 0f

            orderLines
                  .filter { it.isRefunded }
                  .forEach {
                      products += it.quantity
                      value += it.price
                  }

            productsCount = products
            price = value

            view.displayOrderValues(products, value)
        }
    }

    /**
     * Swaps in the edited line by matching id, refreshes only that adapter position, then
     * recomputes the totals.
     */
    override fun onEditItemClicked(orderLine: OrderLine, position: Int) {
        orderInfo?.let { order ->
            order.orderLines?.replace(orderLine) { it.id == orderLine.id }
            adapter.update(order.orderLines, position)
            editOrderInfo()
        }
    }

    /**
     * Uses the same id swap as an edit, but refreshes only the totals and not the adapter.
     */
    override fun onCheckedItemClicked(orderLine: OrderLine) {
        orderInfo?.orderLines?.replace(orderLine) { it.id == orderLine.id }
        editOrderInfo()
    }

    override fun onRequestError(e: Exception) {
        view.hideProgress()
        view.showErrorSnackbar(e)
    }

    override fun onRequestCompleted(result: OrderInfo) {
        view.hideProgress()
        orderInfo = result

        // The lines are shown first, and only then is each line's orderedQuantity set from its
        // loaded quantity.
        orderInfo?.let {
            displayOrderInfo(it)
            setActualRequiredQuantity(it)
        }
    }

    private fun setActualRequiredQuantity(info: OrderInfo) {
        info.orderLines.forEach {
            it.orderedQuantity = it.quantity
        }
    }

    /**
     * A restored order is displayed, but unlike a loaded one its orderedQuantity values are not
     * reset.
     */
    fun restoreState(bundle: Bundle?) {
        bundle?.let {
            orderInfo = it.getParcelable(EXTRA_ORDER_DATA)
            orderInfo?.let {
                displayOrderInfo(it)
            }
        }

    }

    /**
     * Does nothing when no order is stored; otherwise print progress stays shown until the printer
     * callback reports back.
     */
    fun printPartOrderRefund() {
        createOrderInfo()?.let {
            view.displayPrintProgress(true)
            val request = FptrPrintPartOrderRefundReceiptUseCase.RequestValues(it, true)
            useCaseExecutor.submit(fptrPrintPartOrderRefundReceiptUseCase.get(),
                  request, WeakSmbcHandler(fptrPrintHandlerCallback))
        }
    }

    /**
     * Returns a copy of the stored order holding only the refunded lines; the stored order keeps
     * all its lines.
     */
    fun createOrderInfo(): OrderInfo? =
          orderInfo?.let { order ->
              order.copy(orderLines = order.orderLines.filter { it.isRefunded })
          }

    //-----PRINTER CALLBACK------------------------------------------------------------------------

    inner class FptrPrintHandlerCallback : WeakSmbcHandlerCallback<Boolean> {
        /**
         * The completed value is not checked, so true and false both close the view with a result.
         */
        override fun onRequestCompleted(completed: Boolean) {
            view.displayPrintProgress(false)
            view.finishWithResult()
        }

        /**
         * On failure the view stays open and shows the print error.
         */
        override fun onRequestError(e: Exception) {
            view.displayPrintProgress(false)
            view.showPrintException(e)
        }
    }
}
