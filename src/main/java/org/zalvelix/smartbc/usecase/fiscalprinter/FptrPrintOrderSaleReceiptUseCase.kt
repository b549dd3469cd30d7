/*
 * Prints the sale receipt for an order. It runs the SALE duplicate check, fetches the order's sale
 * receipt from the sales data source, prints it with the account and force flag, and hands the
 * printed result to FptrSaveOrderReceiptUseCase. Every path that does not throw returns true,
 * including the early skip.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter

import org.zalvelix.common.data.FiscalPrinterDataSource
import org.zalvelix.common.data.SalesDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderReceipt
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.UseCase

open class FptrPrintOrderSaleReceiptUseCase
constructor(private val printerDataSource: FiscalPrinterDataSource,
            private val salesDataSource: SalesDataSource,
            private val fptrSaveOrderReceiptUseCase : FptrSaveOrderReceiptUseCase,
            private val fptrCheckPrintedReceiptUseCase: FptrCheckPrintedReceiptUseCase,
            private val account: IAccount,
            private val errorInterceptor: ErrorInterceptor) :
  FptrInterceptableUseCase<FptrPrintOrderSaleReceiptUseCase.RequestValues, Boolean>() {
  override fun getErrorInterceptor() = errorInterceptor

  override fun execute(requestValues: FptrPrintOrderSaleReceiptUseCase.RequestValues): Boolean {

    // An already printed sale receipt is silently skipped
    try {
      fptrCheckPrintedReceiptUseCase.execute(FptrCheckPrintedReceiptUseCase.RequestValues(requestValues.orderInfo, OrderReceipt.ReceiptType.SALE))
    } catch (e: Exception) {
      Log.ec(e)
      return true
    }

    val orderSaleReceipt = salesDataSource
      .getOrderSaleReceipt(requestValues.orderInfo.id)

    // force is passed straight to the printer data source; this class gives it no other meaning.
    val receipt = printerDataSource.printOrderSaleReceipt(orderSaleReceipt,
      account, requestValues.force)
    // Runs only after a successful print, so an exception from printing leaves the order without a
    // saved receipt.
    fptrSaveOrderReceiptUseCase.execute(FptrSaveOrderReceiptUseCase.RequestValues(receipt))


    return true
  }


  class RequestValues(val orderInfo: OrderInfo,
                      val force: Boolean) : UseCase.RequestValues
}
