/*
 * Handles a partial refund of an order, choosing by the order's flags like the whole-order refund
 * but on a lighter path. On-site printing sends the OrderInfo itself to printOrderRefundReceipt,
 * with no duplicate check, no receipt lookup and no saving of the printer's result. Otherwise,
 * when refund printing is available, the partial refund is posted to the sales data source. With
 * neither flag set it returns false.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter

import org.zalvelix.common.data.FiscalPrinterDataSource
import org.zalvelix.common.data.SalesDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.smartbc.usecase.UseCase

class FptrPrintPartOrderRefundReceiptUseCase
constructor(private val printerDataSource: FiscalPrinterDataSource,
            private val salesDataSource: SalesDataSource,
            private val account: IAccount,
            private val errorInterceptor: ErrorInterceptor) :
  FptrInterceptableUseCase<FptrPrintPartOrderRefundReceiptUseCase.RequestValues, Boolean>() {


  override fun getErrorInterceptor() = errorInterceptor


  override fun execute(requestValues: FptrPrintPartOrderRefundReceiptUseCase.RequestValues): Boolean {
    // printReceiptOnsite is checked first, so it wins when both flags are true.
    when {
      requestValues.orderInfo.printReceiptOnsite -> {
        printerDataSource.printOrderRefundReceipt(requestValues.orderInfo,
          account, requestValues.force)
        return true
      }
      requestValues.orderInfo.printRefundAvailable -> {
        salesDataSource.postOrderPartRefund(requestValues.orderInfo)
        return true
      }
    }

    return false
  }


  class RequestValues(val orderInfo: OrderInfo, val force: Boolean) : UseCase.RequestValues
}
