/*
 * Opens the fiscal day on the printer. It passes the request's address and cash income amount,
 * together with the injected account, to openFiscalDay and returns that call's boolean result.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter

import org.zalvelix.common.data.FiscalPrinterDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.UseCase

class FptrOpenShiftUseCase
constructor(private val dataSource: FiscalPrinterDataSource,
            private val account: IAccount,
            private val errorInterceptor: ErrorInterceptor) :
  FptrInterceptableUseCase<FptrOpenShiftUseCase.RequestValues, Boolean>() {

  override fun getErrorInterceptor() = errorInterceptor

  override fun execute(requestValues: FptrOpenShiftUseCase.RequestValues): Boolean {
    return dataSource.openFiscalDay(requestValues.address, account, requestValues.cashIncomeValue)

  }

  // No check is made on cashIncomeValue, so zero or negative amounts reach the printer data source
  // unchanged.
  class RequestValues(val address: String, val cashIncomeValue: Int) : UseCase.RequestValues
}
