/*
 * Implements C300DataSource over the C300Service Retrofit interface. Each method runs its call
 * synchronously with execute() and passes the response through parseResult, which turns error
 * statuses into exceptions. Raw bodies are read once as strings, logged through ExternalLogger,
 * and then decoded with Gson into response classes. The results are mapped into common model
 * types. Meter and accrual loading each make two calls in order, and the first call supplies a
 * parameter for the second.
 */
package org.zalvelix.smartbcapi.data.source

import com.google.gson.Gson

import java.io.IOException
import java.util.Date

import okhttp3.ResponseBody

import org.zalvelix.common.c300.AccountInfoC300
import org.zalvelix.common.c300.AccrualsInfoC300
import org.zalvelix.common.c300.AwaitingBillC300
import org.zalvelix.common.c300.PaidBillC300
import org.zalvelix.common.c300.PaymentParamsC300
import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.data.C300DataSource
import org.zalvelix.common.data.ExternalLogger
import org.zalvelix.common.exception.UnauthorizedC300ApiException
import org.zalvelix.common.model.MeterHistoryItem
import org.zalvelix.common.model.MeterInfo
import org.zalvelix.common.model.MeterValue
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.common.utils.Log
import org.zalvelix.common.utils.Password
import org.zalvelix.smartbcapi.api.C300Service
import org.zalvelix.smartbcapi.api.exception.ApiC300Error
import org.zalvelix.smartbcapi.api.exception.ValidationApiError
import org.zalvelix.smartbcapi.api.request.c300.BillingProviderRequest
import org.zalvelix.smartbcapi.api.request.c300.CreateBillingTransactionRequest
import org.zalvelix.smartbcapi.api.request.c300.LoginC300Request
import org.zalvelix.smartbcapi.api.request.c300.RegisterC300Request
import org.zalvelix.smartbcapi.api.request.c300.SubmitMeterC300Request
import org.zalvelix.smartbcapi.api.response.c300.ActiveMetersC300Response
import org.zalvelix.smartbcapi.api.response.c300.BillingSectorsResponse
import org.zalvelix.smartbcapi.api.response.c300.CurrentPeriodC300Response
import org.zalvelix.smartbcapi.api.response.c300.MetersHistoryC300Response
import org.zalvelix.smartbcapi.api.response.c300.OwnAccrualsC300Response

import retrofit2.Response
import retrofit2.Retrofit

/**
 * The retrofit field is used only to decode error bodies. The gson field decodes successful raw
 * bodies, and externalLogger records each raw body before it is parsed.
 */
class C300Repository(private val api: C300Service,
                     private val retrofit: Retrofit,
                     private val gson: Gson,
                     private val externalLogger: ExternalLogger) : C300DataSource {
    override fun login(user: UserC300): UserC300 {
        // The stored password is decrypted before the request is sent, so the UserC300 object
        // keeps only the encrypted form.
        val pwd = Password.decrypt(user.pwd)
        val response = api.login(LoginC300Request(user.login, pwd)).execute()
        // This call is made only so that error statuses throw. Its value is discarded.
        parseResult(response).toString()
        try {
            // Every Set-Cookie header is searched, not only the last one.
            val cookies = response.headers().values("Set-Cookie").flatMap { it.split(';') }
            // Every header value is split on ';', and single requires exactly one fragment
            // containing "session_id=". For example, "session_id=abc; Path=/" yields
            // "session_id=abc". No match, or two matches, throws and ends up as the IOException
            // below.
            user.coockie = cookies.single { it.contains("session_id=") }
        } catch (e: Exception) {
            // A cookie problem is logged and rethrown as IOException, so login fails instead of
            // returning the user without a current session cookie.
            Log.e("Error while parsing cookies", e)
            throw IOException("Error while parsing cookies", e)
        }
        return user
    }

    override fun register(email: String, surname: String, number: String) {
        val response = api.reqister(RegisterC300Request(email, surname, number)).execute()
        // The body may be null, so it is logged only when present.
        parseResult(response)?.run { externalLogger.logInfo(string()) }
    }

    override fun current(): AccountInfoC300 {
        val response = api.current().execute()
        // string() consumes the body, so the same text is both logged and parsed.
        val body = parseResult(response).string()
        externalLogger.logInfo(body)
        return gson.fromJson(body, AccountInfoC300::class.java)
    }

    override fun getActiveMeters(areaId: String, houseId: String): List<MeterInfo> {
        // The current period is looked up by house, and its date_from becomes the start date for
        // the meter query by area. Without that date, the second call is never made.
        val currentPeriodResponse = api.getCurrentPeriod(houseId).execute()
        val currentPeriodRaw = parseResult(currentPeriodResponse).string()
        externalLogger.logMeters(currentPeriodRaw)
        val currentPeriod = gson.fromJson(currentPeriodRaw, CurrentPeriodC300Response::class.java)

        val response = api.getActiveMeters(areaId, currentPeriod.data!!.date_from!!).execute()
        val rawMeters = parseResult(response).string()
        externalLogger.logMeters(rawMeters)
        val meters = gson.fromJson(rawMeters, ActiveMetersC300Response::class.java).data
        return meters!!.map {
            // Each meter reading is the first entry of values converted with toInt. A meter with
            // an empty or absent values list gets a reading of 0.
            MeterInfo(it._extra!!._id!!, MeterValue(it.values!!.firstOrNull()?.toInt() ?: 0), it._extra._type!!, it._extra.serial_number!!)
        }
    }

    override fun getMetersHistory(areaId: String, start: Date, end: Date): Map<String, List<MeterHistoryItem>> {

        val serverDateFrom = DateUtils.toApiFormat(start)
        val serverDateTo = DateUtils.toApiFormat(end)
        val response = api.getMetersHistory(areaId, serverDateFrom, serverDateTo).execute()
        val responseString = parseResult(response).string()
        externalLogger.logMeters(responseString)

        val history = gson.fromJson(responseString, MetersHistoryC300Response::class.java)

        // LinkedHashMap keeps meters in server order. If two entries share an _id, the later one
        // replaces the earlier one.
        return history.data!!.associateTo(LinkedHashMap()) {
            it._id!! to it.readings!!.map {
                // Each history reading keeps its created_at timestamp. Its value follows the same
                // first-value-or-0 rule as the active meters.
                MeterHistoryItem(MeterValue(it.values!!.firstOrNull()?.toInt() ?: 0), it.created_at)
            }
        }
    }

    override fun submitMeter(meterId: String, reading: Int, comment: String) {
        val response = api.submitMeter(meterId, SubmitMeterC300Request(comment, reading)).execute()
        // Nothing is returned, so success means only that no exception was thrown.
        parseResult(response)
    }

    override fun getAccruals(houseId: String, start: Date, end: Date): AccrualsInfoC300 {
        // Billing sector codes for the house are fetched first. The accruals request needs them,
        // together with the dates in API format.
        val sectorsResponse = api.getBillingSectors(BillingProviderRequest(houseId)).execute()
        val sectorsRaw = parseResult(sectorsResponse).string()
        externalLogger.logBills(sectorsRaw)
        val sectorCodes = gson.fromJson(sectorsRaw, BillingSectorsResponse::class.java).data
        val dateFromApiFormat = DateUtils.toApiFormat(start)
        val dateToApiFormat = DateUtils.toApiFormat(end)
        val accrualsResult = api.getOwnAccruals(dateFromApiFormat, dateToApiFormat, sectorCodes!!).execute()
        val response = parseResult(accrualsResult).string()
        externalLogger.logBills(response)
        val dto = gson.fromJson(response, OwnAccrualsC300Response::class.java).data!!

        // Debts become AwaitingBillC300 objects with a pay-till date. Accruals become PaidBillC300
        // objects with a payment date and penalties. The balance contributes only its rent value.
        return AccrualsInfoC300(dto.balance!!.rent,
                dto.debts!!.map { AwaitingBillC300(it.accrualId!!, it.docId!!, it.month!!, it.pay_till!!, it.debt, it.value, it.sectorCode!!) },
                dto.accruals!!.map { PaidBillC300(it.accrualId!!, it.docId!!, it.month!!, it.date!!, it.penalties, it.debt, it.value, it.sectorCode!!) })
    }

    override fun createTransaction(accrualId: String, docId: String, sectorCode: String, value: Float): PaymentParamsC300 {
        val billingTransactionResponse = api.createTransaction(CreateBillingTransactionRequest(accrualId, docId, sectorCode, value)).execute()
        // The Retrofit converter already decodes this body into PaymentParamsC300, so it is
        // returned without Gson.
        return parseResult(billingTransactionResponse)
    }

    override fun getPendingTransactions(accountId: String): Boolean {
        val pendingTransactionsResult = api.getPendingTransactions(accountId).execute()
        // True when the account has at least one pending transaction in the returned data.
        return parseResult(pendingTransactionsResult).data!!.isNotEmpty()
    }

    /**
     * Returns the body of a successful response. A server error (5xx) becomes [IOException],
     * other errors are parsed into [ApiC300Error] and rethrown as validation, authorization or IO exceptions
     */
    @Throws(IOException::class)
    fun <T> parseResult(result: Response<T>): T {
        if (!result.isSuccessful) {
            if (result.code() >= 500) {
                throw IOException(result.message())
            }
            val apiError = getApiError(result.errorBody()!!)
            // Only the first message is used. For example, a 400 with messages [{text:"bad",
            // field:"email"}] throws ValidationApiError("bad", "email"). A 404 is decoded but then
            // thrown as an IOException with the HTTP status message.
            when (result.code()) {
                400 -> throw ValidationApiError(apiError.messages?.get(0)?.text, apiError.messages?.get(0)?.field)
                401, 403 -> throw UnauthorizedC300ApiException(apiError.messages?.get(0)?.text)
                else -> throw IOException(result.message())
            }
        }
        @Suppress("UNCHECKED_CAST")
        return result.body() as T
    }

    /**
     * The converter comes from the Retrofit instance, so error bodies are decoded the same way as
     * success bodies.
     */
    private fun getApiError(responseBody: ResponseBody): ApiC300Error {
        val converter = retrofit.responseBodyConverter<ApiC300Error>(ApiC300Error::class.java, ApiC300Error::class.java.annotations)
        return converter.convert(responseBody)!!
    }

}
