/*
 * Handles the refund of a whole order in one of two ways, chosen by flags on the order. For an
 * on-site receipt it runs the REFUND duplicate check, loads the refund receipt from the sales data
 * source, prints it, and passes the printer's result to FptrSaveOrderReceiptUseCase. Otherwise, if
 * refund printing is available, it only posts the refund to the sales data source. With neither
 * flag set it returns false.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter

import org.zalvelix.common.data.FiscalPrinterDataSource
import org.zalvelix.common.data.SalesDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderReceipt
import org.zalvelix.smartbc.usecase.UseCase

class FptrPrintOrderRefundReceiptUseCase
constructor(private val printerDataSource: FiscalPrinterDataSource,
            private val salesDataSource: SalesDataSource,
            private val fptrSaveOrderReceiptUseCase: FptrSaveOrderReceiptUseCase,
            private val fptrCheckPrintedReceiptUseCase: FptrCheckPrintedReceiptUseCase,
            private val account: IAccount,
            private val errorInterceptor: ErrorInterceptor) :
  FptrInterceptableUseCase<FptrPrintOrderRefundReceiptUseCase.RequestValues, Boolean>() {

  override fun getErrorInterceptor() = errorInterceptor


  override fun execute(requestValues: FptrPrintOrderRefundReceiptUseCase.RequestValues): Boolean {

    // The branches are tried in order, so an order with both flags set is printed on site and
    // never posted.
    when {
      requestValues.orderInfo.printReceiptOnsite -> {

        // Unlike the sale flow, a duplicate error is not caught here; it leaves execute before
        // anything is fetched, printed or saved.
        fptrCheckPrintedReceiptUseCase.execute(FptrCheckPrintedReceiptUseCase.RequestValues(requestValues.orderInfo, OrderReceipt.ReceiptType.REFUND))

        val orderRefundReceipt = salesDataSource
          .getOrderRefundReceipt(requestValues.orderInfo.id)
        val receipt = printerDataSource.printOrderRefundReceipt(orderRefundReceipt,
          account, requestValues.force)
        // Saving runs only after printing returns, so a failed print leaves no saved receipt.
        fptrSaveOrderReceiptUseCase.execute(FptrSaveOrderReceiptUseCase.RequestValues(receipt))

        return true
      }
      requestValues.orderInfo.printRefundAvailable -> {
        salesDataSource.postOrderRefund(requestValues.orderInfo.id)
        return true
      }
    }

    return false
  }


  class RequestValues(val orderInfo: OrderInfo, val force: Boolean) : UseCase.RequestValues
}
