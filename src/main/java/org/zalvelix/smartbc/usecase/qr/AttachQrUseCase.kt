/*
 * Links a QR string to a location id by passing both to the QR data source. A failure shows up
 * only as a thrown exception, never as false.
 */
package org.zalvelix.smartbc.usecase.qr

import java.io.IOException

import org.zalvelix.common.data.QrDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class AttachQrUseCase(private val dataSource: QrDataSource, private val errorInterceptor: ErrorInterceptor) :
        InterceptableUseCase<AttachQrUseCase.RequestValue, Boolean>() {

    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValue): Boolean {
        dataSource.attachQrCode(requestValues.qrString, requestValues.locationId)
        // True only means the attach call returned without throwing.
        return true
    }

    class RequestValue(val qrString: String, val locationId: Long) : UseCase.RequestValues
}
