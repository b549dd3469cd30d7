/*
 * Signs the device in, scans a QR string, and records the scanned location for the user when the
 * request asks for it. It reuses ScanQrUseCase's request type, so addLocation defaults to true.
 */
package org.zalvelix.smartbc.usecase.qr

import java.io.IOException

import javax.inject.Provider

import org.zalvelix.common.data.QrDataSource
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.QrResult
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase

class ScanQrWithAuthUseCase(
        private val qrDataSource: QrDataSource,
        private val userDataSource: UserDataSource,
        private val signInDeviceIdUseCaseProvider: Provider<SignInDeviceIdUseCase>,
        private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<ScanQrUseCase.RequestValue, QrResult>() {

    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: ScanQrUseCase.RequestValue): QrResult {
        // The sign-in use case is fetched from its provider at call time and run directly, so if
        // it throws, no scan happens.
        signInDeviceIdUseCaseProvider.get().execute(NoRequestValues.NO_VALUES)
        val result = qrDataSource.scanQrCode(requestValues.qrString)
        // A location on the result itself wins; otherwise the one nested in sbqrCode is used, and
        // if neither exists nothing is stored.
        val location = result.location ?: result.sbqrCode?.location
        if (location != null && requestValues.addLocation) {
            userDataSource.putAddedLocation(location.id)
        }
        return result
    }
}
