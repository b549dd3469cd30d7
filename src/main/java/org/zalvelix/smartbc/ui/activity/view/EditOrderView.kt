/*
 * Contract for an order-editing screen that shows totals, asks before deleting a line, and reports
 * errors and progress.
 */
package org.zalvelix.smartbc.ui.activity.view

import org.zalvelix.common.model.sales.OrderLine

interface EditOrderView {

    fun displayOrderValues(quantity: Int?, subtotal: Float, discount: Float, tax: Float?)

    fun displayDeleteLineRequest(orderLine: OrderLine)

    fun showErrorSnackbar(e: Exception)

    fun showProgress()

    fun hideProgress()
}
