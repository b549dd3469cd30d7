/*
 * Sends a scanned QR code with its auth flag to ScanQrWithAuthUseCase through the UseCaseExecutor,
 * reporting the QrResult or error to the callback.
 */
package org.zalvelix.smartbc.ui.fragment.interactor

import javax.inject.Provider

import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.model.QrResult
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.qr.ScanQrUseCase
import org.zalvelix.smartbc.usecase.qr.ScanQrWithAuthUseCase

class QrScannerProdomInteractor(private val useCaseExecutor: UseCaseExecutor, private val scanQrUseCase: Provider<ScanQrWithAuthUseCase>) : QrScannerInteractor {
    override fun postScanQr(qrCode: String, auth: Boolean, callback: ExceptionCallback<QrResult>) {
        // The provider field named scanQrUseCase yields a ScanQrWithAuthUseCase, which is given
        // the ScanQrUseCase.RequestValue type.
        useCaseExecutor.submit(scanQrUseCase.get(), ScanQrUseCase.RequestValue(qrCode, auth), callback, true)
    }
}
