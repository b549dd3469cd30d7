/*
 * Asks the fiscal printer data source to repeat a document for the injected account and returns
 * the Boolean it reports. The injected error interceptor is handed to the FptrInterceptableUseCase
 * base through getErrorInterceptor.
 */
package org.zalvelix.smartbc.usecase.fiscalprinter

import org.zalvelix.common.data.FiscalPrinterDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.NoRequestValues

class FptrRepeatDocumentUseCase(
    private val dataSource: FiscalPrinterDataSource,
    private val account: IAccount,
    private val errorInterceptor: ErrorInterceptor
) : FptrInterceptableUseCase<NoRequestValues, Boolean>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: NoRequestValues) = dataSource.repeatDocument(account)
}
