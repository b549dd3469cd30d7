/*
 * Gson model of a call that a web page sends to the app. It names a method, a callback function
 * and optional params. The getters turn a missing method or callback name into an empty string.
 */
package org.zalvelix.common.model.request

import com.google.gson.annotations.SerializedName

import org.zalvelix.common.model.payment.GooglePaymentInfo

data class WebViewRequest(

        @SerializedName("methodName")
        private var methodName: String? = null,

        @SerializedName("callbackFnName")
        private var callbackName: String? = null,

        @SerializedName("params")
        var params: Params? = null) {

    val method: String
        get() {
            return if (methodName != null) methodName!! else ""
        }

    val callback: String
        get() {
            return if (callbackName != null) callbackName!! else ""
        }

    /**
     * JSON key on_page_change fills waitForLoading, and event_name and data fill the analytics
     * fields; each field stays null when its key is absent.
     */
    data class Params(

            @SerializedName("payment_data")
            var paymentData: GooglePaymentInfo? = null,

            @SerializedName("overlay")
            var overlay: Boolean? = null,

            @SerializedName("on_page_change")
            var waitForLoading: Boolean? = null,

            @SerializedName("event_name")
            var analyticsEvent: String? = null,

            @SerializedName("data")
            var analyticsData: Map<String,String>? = null
    )
}
