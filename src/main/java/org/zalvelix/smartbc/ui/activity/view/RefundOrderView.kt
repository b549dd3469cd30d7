/*
 * Contract for a refund screen that shows the quantity and amount, with progress and errors
 * reported separately for the order and for printing.
 */
package org.zalvelix.smartbc.ui.activity.view

interface RefundOrderView {

    fun finishWithResult()

    fun displayOrderValues(quantity: Int?, orderAmount: Float)

    fun showErrorSnackbar(e: Exception)

    fun showProgress()

    fun hideProgress()

    fun displayPrintProgress(visible: Boolean)

    fun showPrintException(e: Exception)
}
