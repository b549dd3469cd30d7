/*
 * Stops the same receipt type from being printed twice for one order. execute reads a list of
 * order ids from preferences under a key built from the receipt type. It throws a
 * FiscalPrinterException with code 8 when the order's id is already in that list, and otherwise
 * returns true. The sale and refund use cases run it just before printing.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter

import org.zalvelix.common.data.PreferencesDataSource
import org.zalvelix.common.exception.FiscalPrinterException
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderReceipt
import org.zalvelix.smartbc.usecase.UseCase

open class FptrCheckPrintedReceiptUseCase
constructor(private val preferencesDataSource: PreferencesDataSource,
            private val errorInterceptor: ErrorInterceptor) :
  FptrInterceptableUseCase<FptrCheckPrintedReceiptUseCase.RequestValues, Boolean>() {

  override fun getErrorInterceptor() = errorInterceptor


  // Fails if a receipt of this type was already printed for the order
  override fun execute(requestValues: FptrCheckPrintedReceiptUseCase.RequestValues): Boolean {
    // Each receipt type has its own list: the key is the fixed prefix followed by the string form
    // of receiptType, so SALE and REFUND ids never mix.
    val key = "pref_printed_order_receipts_" + requestValues.receiptType
    val printedOrderIds = ArrayList(
      preferencesDataSource.getStringList(key))
    if (printedOrderIds.contains(requestValues.orderInfo.id)) {
      throw FiscalPrinterException(
        8,
        "Повторная печать чека для заказа № ${requestValues.orderInfo.displayId}")
    }
    return true
  }

  class RequestValues(val orderInfo: OrderInfo, val receiptType: OrderReceipt.ReceiptType) : UseCase.RequestValues
}
