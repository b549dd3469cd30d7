/*
 * Turns a Retrofit response into its body or into an exception. A failed response is classified by
 * HTTP code, and any non-5xx error body is decoded with the Retrofit instance's own converter. The
 * decoded error carries the HTTP code, so callers can catch one exception type and still see the
 * status.
 */
package org.zalvelix.smartbcapi.data

import java.io.IOException

import okhttp3.ResponseBody

import org.zalvelix.smartbcapi.api.exception.ApiException
import org.zalvelix.smartbcapi.api.exception.InvalidSessionApiException

import retrofit2.Response
import retrofit2.Retrofit

/**
 * Returns the body of a successful response. A server error (5xx) becomes [IOException],
 * other errors are parsed (via [Retrofit.responseBodyConverter]) into [ApiException]
 */
open class RemoteDataSourceParser(private val retrofit: Retrofit) {

    @Throws(IOException::class)
    fun <T> parseResult(result: Response<T>): T {
        if (!result.isSuccessful) {
            if (result.code() >= 500) {
                throw IOException(result.message())
            }
            val apiError = getApiError(result.code(), result.errorBody()!!)
            // A session failure needs both a 401 status and error code 1 in the body. A 401 with
            // any other code is thrown as the plain ApiException.
            if (result.code() == 401 && apiError.errorCode == 1) {
                throw InvalidSessionApiException(apiError.errorMessage)
            }
            throw apiError
        }
        @Suppress("UNCHECKED_CAST")
        return result.body() as T
    }

    private fun getApiError(httpCode: Int, responseBody: ResponseBody): ApiException {
        val converter = retrofit.responseBodyConverter<ApiException>(ApiException::class.java, ApiException::class.java.annotations)
        val parsedError = converter.convert(responseBody)!!
        // The HTTP code is set here because the converted body does not carry it.
        parsedError.httpCode = httpCode
        return parsedError
    }

}
