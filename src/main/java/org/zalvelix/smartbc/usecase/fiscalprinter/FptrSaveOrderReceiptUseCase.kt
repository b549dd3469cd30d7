/*
 * Records an order receipt. It keeps a list of order ids in preferences, one list per receipt
 * type, and warns when an id is already in that list. It then saves the receipt through the sales
 * data source, even when the id is a repeat.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter

import org.zalvelix.common.data.PreferencesDataSource
import org.zalvelix.common.data.SalesDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.sales.OrderReceipt
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.UseCase

open class FptrSaveOrderReceiptUseCase(
    private val salesDataSource: SalesDataSource,
    private val preferencesDataSource: PreferencesDataSource,
    private val errorInterceptor: ErrorInterceptor
) : FptrInterceptableUseCase<FptrSaveOrderReceiptUseCase.RequestValues, Boolean>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues): Boolean {
        // A null receipt counts as success and nothing is stored or saved.
        if (requestValues.orderReceipt == null) return true

        try {
            // The key is the prefix plus the receipt type, so each receipt type keeps its own id
            // list.
            val prefKey = "${PREF_KEY_PRINTED_ORDER_RECEIPTS}${requestValues.orderReceipt.receiptType}"
            val ids = ArrayList(preferencesDataSource.getStringList(prefKey))
            if (ids.contains(requestValues.orderReceipt.orderId)) {
                Log.w("Повторное сохранение чека для заказа № ${requestValues.orderReceipt.orderId}")
            } else {
                // A list of 501 ids is emptied before the new id is added, so it holds at most 501
                // entries. After a clear, earlier ids no longer trigger the repeat warning.
                if (ids.size > 500) ids.clear()
                ids.add(requestValues.orderReceipt.orderId)
                preferencesDataSource.putStringList(prefKey, ids)
            }
            salesDataSource.saveOrderReceipt(requestValues.orderReceipt.orderId, requestValues.orderReceipt)
        } catch (e: Exception) {
            // Failures are logged and not rethrown, and true is still returned, so callers see
            // success either way.
            Log.ec("Ошибка при отправке чека", e)
        }

        return true
    }

    companion object {
        private const val PREF_KEY_PRINTED_ORDER_RECEIPTS = "pref_printed_order_receipts_"
    }

    class RequestValues(val orderReceipt: OrderReceipt?) : UseCase.RequestValues
}
