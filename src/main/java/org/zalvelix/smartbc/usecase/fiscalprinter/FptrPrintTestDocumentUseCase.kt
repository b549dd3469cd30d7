/*
 * Prints a test page on the fiscal printer for the injected account and returns the boolean from
 * printTestPaper. It takes no request values and exposes the injected interceptor through
 * getErrorInterceptor, as the other printer use cases do.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter

import org.zalvelix.common.data.FiscalPrinterDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.NoRequestValues

class FptrPrintTestDocumentUseCase
constructor(private val dataSource: FiscalPrinterDataSource,
            private val account: IAccount,
            private val errorInterceptor: ErrorInterceptor) :
  FptrInterceptableUseCase<NoRequestValues, Boolean>() {

  override fun getErrorInterceptor() = errorInterceptor

  override fun execute(requestValues: NoRequestValues): Boolean  = dataSource.printTestPaper(account)
}
