/*
 * Looks up what a scanned QR code refers to and attaches a code to a location, each through one
 * synchronous SmartSpaceService call handled by the inherited parseResult.
 */
package org.zalvelix.smartbcapi.data.source

import org.zalvelix.common.data.QrDataSource
import org.zalvelix.common.model.QrResult
import org.zalvelix.smartbcapi.api.SmartSpaceService
import org.zalvelix.smartbcapi.api.adapter.QrResultDtoAdapter
import org.zalvelix.smartbcapi.api.request.AttachQrRequest
import org.zalvelix.smartbcapi.data.RemoteDataSourceParser

import retrofit2.Retrofit

class QrRemoteRepository(
        private val api: SmartSpaceService,
        retrofit: Retrofit
) : RemoteDataSourceParser(retrofit), QrDataSource {

    override fun scanQrCode(code: String): QrResult {
        val response = api.getQrInfo(code).execute()
        val result = parseResult(response)
        // A new adapter is built per scan and also receives the raw code string alongside the
        // parsed result.
        return QrResultDtoAdapter().create(result, code)
    }

    override fun attachQrCode(code: String, locationId: Long) {
        val response = api.attachQr(AttachQrRequest(code, locationId)).execute()
        // The parsed result is discarded; attaching returns nothing.
        parseResult(response)
    }
}
