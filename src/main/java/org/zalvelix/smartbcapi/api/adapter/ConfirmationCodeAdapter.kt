/*
 * Builds a ConfirmationCode from a response body and its HTTP headers, taking the code length from
 * the body and the resend delay from the X-Retry-Timeout header.
 */
package org.zalvelix.smartbcapi.api.adapter

import okhttp3.Headers

import org.zalvelix.common.model.ConfirmationCode
import org.zalvelix.smartbcapi.api.response.ConfirmationCodeResponse

class ConfirmationCodeAdapter {

    fun createConfirmationCode(response: ConfirmationCodeResponse, headers: Headers): ConfirmationCode {
        // header value is in seconds
        val retryTimeout = headers["X-Retry-Timeout"]?.toLongOrNull() ?: 0L
        // A missing or non-numeric header gives a delay of 0, and "30" becomes 30000 ms.
        return ConfirmationCode(
            codeLength = response.codeLength,
            delayMillis = retryTimeout * 1000
        )
    }
}
