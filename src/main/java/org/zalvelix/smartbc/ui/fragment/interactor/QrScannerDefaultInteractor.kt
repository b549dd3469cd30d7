/*
 * Sends a scanned QR code to ScanQrUseCase through the UseCaseExecutor and hands the QrResult or
 * error to the callback.
 */
package org.zalvelix.smartbc.ui.fragment.interactor

import javax.inject.Provider

import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.model.QrResult
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.qr.ScanQrUseCase

class QrScannerDefaultInteractor(private val useCaseExecutor: UseCaseExecutor, private val scanQrUseCase: Provider<ScanQrUseCase>) : QrScannerInteractor {
    /**
     * auth is not used here; the request carries only the code.
     */
    override fun postScanQr(qrCode: String, auth: Boolean, callback: ExceptionCallback<QrResult>) {
        useCaseExecutor.submit(scanQrUseCase.get(), ScanQrUseCase.RequestValue(qrCode), callback, true)
    }
}
