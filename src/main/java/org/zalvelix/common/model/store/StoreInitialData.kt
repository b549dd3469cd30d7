/*
 * Gson-mapped holder for the store's startup values: app id, API version, location, user, payment
 * method, mcid and feature flags. Every field starts null except capabilities, which starts as a
 * Capabilities with every flag on.
 */
package org.zalvelix.common.model.store

import com.google.gson.annotations.SerializedName

class StoreInitialData {

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor, and
     * Capabilities() has all six flags true.
     */
    data class Capabilities(
            @field:SerializedName("mobile_pay") private val mobilePay: Boolean = true,
            @field:SerializedName("native_loader") private val nativeLoader: Boolean = true,
            @field:SerializedName("analytics") private val analytics: Boolean = true,
            @field:SerializedName("payment_method") private val paymentMethod: Boolean = true,
            @field:SerializedName("support_button") private val supportButton: Boolean = true,
            @field:SerializedName("app_links") private val appLinks: Boolean = true)

    @field:SerializedName("app_id") var appId: String? = null

    /**
     * Gson leaves this all-true default in place when the JSON has no capabilities key.
     */
    @field:SerializedName("capabilities") private var capabilities: Capabilities = Capabilities()

    @field:SerializedName("api_version") var apiVersion: String? = null

    @field:SerializedName("location") var location: StoreLocation? = null

    @field:SerializedName("current_user") var currentUser: StoreUser? = null

    @field:SerializedName("payment_method") var paymentMethod: PaymentMethod? = null

    @field:SerializedName("mcid") var mcid: Int? = null
}
