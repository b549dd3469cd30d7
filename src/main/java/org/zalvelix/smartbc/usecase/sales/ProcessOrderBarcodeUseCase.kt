/*
 * Handles one scan while an order is being gathered: it finds the matching order line and raises
 * its gathered count and the order's. When a scan is rejected, it reports a sound type and message
 * instead. Counts change in place on the request's OrderInfo and its lines, so the caller's order
 * reflects each accepted scan. The first scan of an order that is not yet in progress also
 * acquires the issue through AcquireIssueUseCase.
 */
package org.zalvelix.smartbc.usecase.sales

import java.io.IOException
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.sales.GatherOrderInfo
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderLine
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase
import org.zalvelix.smartbc.usecase.issue.AcquireIssueUseCase
import org.zalvelix.smartbc.usecase.issue.IssueRequestValue

class ProcessOrderBarcodeUseCase constructor(
    private val errorInterceptor: ErrorInterceptor,
    private val acquireIssueUseCase: AcquireIssueUseCase
) : InterceptableUseCase<ProcessOrderBarcodeUseCase.RequestValues, GatherOrderInfo>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValues): GatherOrderInfo {
        Log.dr("Process barcode: ${requestValues.barcode}")
        with(requestValues.orderInfo) {
            val resultOrderInfo = GatherOrderInfo(this)
            // This runs before any match check, so the issue is acquired even if this first scan
            // is then rejected. Any exception thrown here stops the scan before counts change.
            if (gatherCount == 0 && !requestValues.isInProgress) {
                acquireIssueUseCase.execute(IssueRequestValue(requestValues.issueId, null))
            }
            // A null productsCount means no total is known, so the scan goes on to matching. Equal
            // counts mean the order is complete.
            if (productsCount == null || gatherCount != productsCount) {
                // Match by barcode when one was scanned, otherwise by the product of the given order line
                val orderLine = orderLines.find {
                    requestValues.barcode?.let { barcode ->
                        it.barcode == barcode
                    } ?: (requestValues.orderLine?.productId == it.productId)
                }
                orderLine?.let {
                    Log.dr("Barcode for OrderLine: ${it.title} quantity: ${it.gatherCount} / ${it.quantity}")
                    // For example, quantity 2 with gatherCount 2 is rejected and no count changes,
                    // while gatherCount 1 becomes 2 and the order count also rises by one.
                    if (it.gatherCount >= it.quantity) {
                        resultOrderInfo.soundType = GatherOrderInfo.SoundType.EXCEPTION
                        resultOrderInfo.textToDisplay =
                            "Вы отсканировали лишную позицию товара, необходимо всего ${it.quantity} позиций!"
                        return resultOrderInfo
                    }
                    it.gatherCount++
                    gatherCount++
                }
                // No line matched the barcode or product, so nothing was counted.
                if (orderLine == null) {
                    resultOrderInfo.soundType = GatherOrderInfo.SoundType.CRITICAL
                    resultOrderInfo.textToDisplay = "Вы отсканировали товар, которого нет в этом заказе!"
                    return resultOrderInfo
                }
            } else {
                resultOrderInfo.soundType = GatherOrderInfo.SoundType.CRITICAL
                resultOrderInfo.textToDisplay = "Лишняя позиция товара, заказ уже собран!"
                return resultOrderInfo
            }
            // For an accepted scan, soundType and text are left as GatherOrderInfo was built.
            return resultOrderInfo
        }
    }

    /**
     * When barcode is null, matching falls back to orderLine's productId.
     */
    class RequestValues(
        val issueId: Long,
        val isInProgress: Boolean,
        val orderInfo: OrderInfo,
        val barcode: String?,
        val orderLine: OrderLine?
    ) : UseCase.RequestValues
}
