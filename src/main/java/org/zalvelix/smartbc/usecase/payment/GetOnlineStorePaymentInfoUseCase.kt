/*
 * Turns the backend's store payment methods into a list of selectable CardInfo entries and marks
 * one entry as default. Each method type adds entries: cash adds one, android_pay adds one only
 * when Google Pay reports ready, alfabank adds each saved bank card plus an "other card" entry,
 * and any other type adds nothing. A default is then chosen in a fixed order: first the id stored
 * in preferences, then the backend's last-paid card, then a fallback. The preference key
 * "smartbc.usecase.payment.default_card_id" is shared state that these steps read, clear or
 * overwrite, so a choice made once is reused on later calls.
 */
package org.zalvelix.smartbc.usecase.payment

import java.io.IOException

import org.zalvelix.common.data.PaymentDataSource
import org.zalvelix.common.data.PreferencesDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.GooglePayment
import org.zalvelix.common.model.payment.CardInfo
import org.zalvelix.common.model.response.PaymentMethodResponse
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetOnlineStorePaymentInfoUseCase(private val dataSource: PaymentDataSource,
                                       private val googlePayment: GooglePayment,
                                       private val preferences: PreferencesDataSource,
                                       private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetOnlineStorePaymentInfoUseCase.RequestValue, ArrayList<CardInfo>>() {

    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: GetOnlineStorePaymentInfoUseCase.RequestValue): ArrayList<CardInfo> {

        // Runs before the loop because isReadyToPay is checked inside it.
        googlePayment.prepare()

        val paymentMethods = dataSource.getInsalesPaymentMethods()

        // Entries keep the backend's method order, and the fallback in setDefault relies on that
        // order because it picks the first match.
        val paymentCardInfoList = arrayListOf<CardInfo>()
        paymentMethods.forEach { responseMethod ->
            val id = responseMethod.id
            when (responseMethod.method) {
                "cash" -> {
                    paymentCardInfoList.add(CardInfo(
                            "cash_payment_card_id",
                            id,
                            responseMethod.name
                    ))
                }
                "android_pay" -> {
                    if (googlePayment.isReadyToPay()) {
                        paymentCardInfoList.add(CardInfo(
                                "google_payment_id",
                                id
                        ))
                    }
                }
                "alfabank" -> {
                    // A saved card whose id is null makes the !! throw and aborts the whole call.
                    responseMethod.bankCards?.forEach { bankCard ->
                        paymentCardInfoList.add(CardInfo(
                                bankCard.id!!,
                                id,
                                bankCard.maskedPan,
                                bankCard.expiration,
                                bankCard.cardholder
                        ))
                    }
                    // This entry is added even when the method has no saved cards.
                    paymentCardInfoList.add(CardInfo(
                            "card_payment_other_id",
                            id,
                            requestValues.otherCardName
                    ))
                }
            }
        }

        val lastPaidCardBackendId = getLastPaidCardId(paymentMethods)

        // Устанавливаем дефолтную карту
        setDefaultCard(paymentCardInfoList, lastPaidCardBackendId)

        return paymentCardInfoList
    }

    /**
     * Goes through the methods in order and returns the id of the only card flagged lastPaid
     * within one method. A method with two or more flagged cards is skipped, and the next method
     * is tried. For example, cards [A lastPaid, B, C lastPaid] give nothing for that method. The
     * result is null when no method qualifies, and it can also be null if the flagged card has no
     * id.
     */
    fun getLastPaidCardId(paymentMethods: List<PaymentMethodResponse>): String? {
        paymentMethods.forEach { responseMethod ->
            val bankCards = responseMethod.bankCards
            if (bankCards != null) {
                var hasDouble = false
                var hasAnyMarked = false
                var lastPaid: PaymentMethodResponse.Card? = null
                bankCards.forEach {
                    if (it.lastPaid) {
                        if (hasAnyMarked) {
                            hasDouble = true
                        } else {
                            hasAnyMarked = true
                            lastPaid = it
                        }
                    }
                }
                if (!hasDouble && hasAnyMarked) {
                    return lastPaid?.id
                }
            }
        }
        return null
    }

    fun setDefaultCard(cardInfoList: List<CardInfo>, lastPaidCardBackendId: String?) {
        // Evaluation stops at the first step that returns true, so the backend is consulted only
        // when the stored id fails, and the fallback runs only when both fail.
        if (!setDefaultFromPreferences(cardInfoList) && !setDefaultFromBackend(cardInfoList, lastPaidCardBackendId)) {
            setDefault(cardInfoList)
        }
    }

    private fun setDefaultFromPreferences(cardList: List<CardInfo>): Boolean {
        val id = preferences.getString("smartbc.usecase.payment.default_card_id")
        id?.let {
            val card = cardList.find { it.id == id }
            if (card != null) {
                card.isDefault = true
                return true
            } else {
                // A stored id that no longer matches any entry is deleted, so it is not tried
                // again on later calls.
                preferences.remove("smartbc.usecase.payment.default_card_id")
                return false
            }
        } ?: return false
    }

    private fun setDefaultFromBackend(cardList: List<CardInfo>, lastPaidCardBackendId: String?): Boolean {
        lastPaidCardBackendId?.let {
            val card = cardList.find { it.id == lastPaidCardBackendId }
            if (card != null) {
                card.isDefault = true
                // The match is saved so that later calls take the preferences path.
                preferences.putString("smartbc.usecase.payment.default_card_id", lastPaidCardBackendId)
                return true
            }
        }
        return false
    }

    private fun setDefault(cardList: List<CardInfo>) {
        val googlePay = cardList.find { it.id == "google_payment_id" }
        if (googlePay != null) {
            googlePay.isDefault = true
            preferences.putString("smartbc.usecase.payment.default_card_id", googlePay.id)
        } else {
            // Without Google Pay, the first non-cash entry in list order becomes default, such as
            // card X in [cash, X, other]. If the list holds only cash, nothing is marked and
            // nothing is stored.
            val card = cardList.find { it.id != "cash_payment_card_id" }
            if (card != null) {
                card.isDefault = true
                preferences.putString("smartbc.usecase.payment.default_card_id", card.id)
            }
        }
    }

    class RequestValue(val otherCardName: String) : UseCase.RequestValues
}
