/*
 * Drives the order-editing screen: it shows an OrderInfo's lines through EditOrderAdapter and its
 * totals through the view, and runs delete or update use cases when the adapter reports row
 * actions. Each successful use case returns a new OrderInfo, which replaces the held one, is
 * displayed again and sets edited. orderInfo is also saved to and restored from a Bundle.
 */
package org.zalvelix.smartbc.ui.activity.presenter

import android.os.Bundle

import javax.inject.Provider

import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderLine
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.activity.view.EditOrderView
import org.zalvelix.smartbc.ui.adapter.EditOrderAdapter
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.sales.DeleteOrderLineUseCase
import org.zalvelix.smartbc.usecase.sales.OrderLineRequestValues
import org.zalvelix.smartbc.usecase.sales.UpdateOrderLineUseCase

class EditOrderPresenter(private val view: EditOrderView,
                                private val useCaseExecutor: UseCaseExecutor,
                                private val adapter: EditOrderAdapter,
                                private val deleteOrderLineUseCaseProvider: Provider<DeleteOrderLineUseCase>,
                                private val updateOrderLineUseCaseProvider: Provider<UpdateOrderLineUseCase>
) : WeakSmbcHandlerCallback<OrderInfo>, EditOrderAdapter.OrderLineEditCallback {

    /**
     * Bundle key used by both saveState and restoreState.
     */
    private val EXTRA_ORDER_DATA = "org.zalvelix.EXTRA_ORDER_DATA"

    var edited = false
        private set

    var orderInfo: OrderInfo? = null
        private set

    /**
     * Only a directly passed orderInfo is displayed; orderId wins when both are given, and then
     * the call only logs and the progress stays visible. The adapter callback is set in every
     * case.
     */
    fun init(orderId: Int?, orderInfo: OrderInfo?) {
        view.showProgress()
        when {
            orderId != null ->  Log.ec("Does't implement for OrderId")
            orderInfo != null -> {
                this.orderInfo = orderInfo
                displayOrderInfo(orderInfo)
                view.hideProgress()
            }
        }
        adapter.orderLineEditCallback = this
    }

    private fun displayOrderInfo(info: OrderInfo) {
        adapter.update(info.orderLines)
        view.displayOrderValues(info.productsCount, info.price, info.discount, info.deliveryPrice)
    }

    override fun onDeleteItemClicked(orderLine: OrderLine) {
        view.displayDeleteLineRequest(orderLine)
    }

    /**
     * Called after the user confirms the request from onDeleteItemClicked; orderInfo must already
     * be set, or !! throws.
     */
    fun deleteOrderLine(orderLine: OrderLine) {
        view.showProgress()
        useCaseExecutor.submit(deleteOrderLineUseCaseProvider.get(), OrderLineRequestValues(orderInfo!!, orderLine), WeakSmbcHandler(this))
    }

    override fun onEditItemClicked(orderLine: OrderLine, position: Int) {
        view.showProgress()
        useCaseExecutor.submit(updateOrderLineUseCaseProvider.get(), UpdateOrderLineUseCase.UpdateOrderLineRequestValues(orderInfo!!, orderLine, position), WeakSmbcHandler(this))
    }

    override fun onRequestError(e: Exception) {
        view.hideProgress()
        view.showErrorSnackbar(e)
    }

    override fun onRequestCompleted(result: OrderInfo) {
        edited = true
        view.hideProgress()
        orderInfo = result
        displayOrderInfo(result)
    }

    /**
     * A null bundle leaves the state as is; otherwise the saved order replaces the current one and
     * is displayed when present.
     */
    fun restoreState(bundle: Bundle?) {
        bundle ?: return
        orderInfo = bundle.getParcelable(EXTRA_ORDER_DATA)
        orderInfo?.let { displayOrderInfo(it) }
    }

    fun saveState(bundle: Bundle) {
        bundle.putParcelable(EXTRA_ORDER_DATA, orderInfo)
    }
}
