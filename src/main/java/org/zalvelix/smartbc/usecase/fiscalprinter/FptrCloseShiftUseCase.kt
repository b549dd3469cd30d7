/*
 * Closes the fiscal day on the printer for the injected account and returns the boolean that
 * closeFiscalDay reports. It needs no request values and takes all its inputs from the
 * constructor.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter

import org.zalvelix.common.data.FiscalPrinterDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.NoRequestValues

open class FptrCloseShiftUseCase
constructor(private val dataSource: FiscalPrinterDataSource,
            private val account: IAccount,
            private val errorInterceptor: ErrorInterceptor) :
  FptrInterceptableUseCase<NoRequestValues, Boolean>() {

  override fun getErrorInterceptor() = errorInterceptor

  override fun execute(requestValues: NoRequestValues): Boolean {
    return dataSource.closeFiscalDay(account)
  }
}
