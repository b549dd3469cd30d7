/*
 * Resolves a QR string into a QrResult with a single call to the QR data source.
 */
package org.zalvelix.smartbc.usecase.qr

import java.io.IOException

import org.zalvelix.common.data.QrDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.QrResult
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class ScanQrUseCase(private val dataSource: QrDataSource, private val errorInterceptor: ErrorInterceptor) :
        InterceptableUseCase<ScanQrUseCase.RequestValue, QrResult>() {

    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValue): QrResult = dataSource.scanQrCode(requestValues.qrString)

    /**
     * addLocation is not read here; ScanQrWithAuthUseCase, which takes this same request type,
     * uses it to decide whether to store the scanned location.
     */
    class RequestValue(val qrString: String, val addLocation: Boolean = true) : UseCase.RequestValues
}
