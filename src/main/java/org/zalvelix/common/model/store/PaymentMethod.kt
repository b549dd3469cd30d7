/*
 * Models a payment method as an id, a type string and an optional data object, with one subclass
 * per kind. Each subclass fixes the type as mobile_pay, card or cash. It builds its data from
 * CardInfo or from a default PaymentMethodData.
 */
package org.zalvelix.common.model.store

import com.google.gson.annotations.SerializedName

import org.zalvelix.common.model.payment.CardInfo

abstract class PaymentMethod(private val id: Int, private val type: String, private val data: Any?) {

    /**
     * With no argument, the name is google_pay, as used by PaymentMethodGoogle.
     */
    data class PaymentMethodData(private val name: String = "google_pay")

    class PaymentMethodGoogle(id: Int) : PaymentMethod(id, "mobile_pay", PaymentMethodData())

    /**
     * A null info gives id 0 and no data. Otherwise the id comes from info and the data is a Card
     * built from it.
     */
    class PaymentMethodCard(info: CardInfo?) : PaymentMethod(info?.paymentMethodId ?: 0,
                               "card",
                               info?.run { Card(this) })

    /**
     * Uses the same card type and id rule as PaymentMethodCard but always carries null data.
     */
    class PaymentMethodOtherCard(info: CardInfo?) : PaymentMethod(info?.paymentMethodId ?: 0,
                                    "card",
                                    null)

    class PaymentMethodCash(card: CardInfo) : PaymentMethod(card.paymentMethodId,
                                                            "cash",
                                                            PaymentMethodData(card.maskedPan ?: ""))

    /**
     * Mirrors the CardInfo fields under the snake_case JSON names that Gson writes.
     */
    data class Card(@field:SerializedName("id") private var id: String,
                    @field:SerializedName("masked_pan") private var maskedPan: String?,
                    @field:SerializedName("expiration") private var expiration: String?,
                    @field:SerializedName("cardholder") private var cardholder: String?) {
        constructor(cardInfo: CardInfo) : this(cardInfo.id, cardInfo.maskedPan, cardInfo.expiration, cardInfo.cardHolder)
    }

    companion object
}
