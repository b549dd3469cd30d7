/*
 * JSON body pairing the current user, converted from an IAccount through StoreUser, with a payment
 * method that may be null.
 */
package org.zalvelix.common.model.store

import com.google.gson.annotations.SerializedName

import org.zalvelix.common.interfaces.IAccount

data class StoreUserInfo(
        @SerializedName("current_user") private val user: StoreUser,
        @SerializedName("payment_method") private val paymentMethod: PaymentMethod?
) {
    internal constructor(account: IAccount, method: PaymentMethod?) : this(StoreUser(account), method)
}
