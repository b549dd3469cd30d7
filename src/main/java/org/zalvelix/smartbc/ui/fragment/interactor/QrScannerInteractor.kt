/*
 * Submits a scanned code with an auth flag and returns the result through a callback.
 */
package org.zalvelix.smartbc.ui.fragment.interactor

import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.model.QrResult

interface QrScannerInteractor {

    fun postScanQr(qrCode: String, auth: Boolean, callback: ExceptionCallback<QrResult>)
}
