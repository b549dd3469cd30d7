/*
 * Declares the Retrofit HTTP endpoints for sign-in, meter readings, accrual and balance reports,
 * and billing transactions, with paths resolved against the Retrofit base URL. Each method returns
 * an unexecuted Call, so the caller decides whether to run it synchronously or enqueue it. Most
 * calls hand back a raw ResponseBody to be parsed elsewhere, while getPendingTransactions and
 * createTransaction rely on the configured converter for typed results. getPendingTransactions
 * filters with the query keys account._id:eq and status:eq, and status is sent as paid when the
 * caller omits it.
 */
package org.zalvelix.smartbcapi.api

import okhttp3.ResponseBody
import org.zalvelix.common.c300.PaymentParamsC300
import org.zalvelix.smartbcapi.api.request.c300.BillingProviderRequest
import org.zalvelix.smartbcapi.api.request.c300.CreateBillingTransactionRequest
import org.zalvelix.smartbcapi.api.request.c300.LoginC300Request
import org.zalvelix.smartbcapi.api.request.c300.RegisterC300Request
import org.zalvelix.smartbcapi.api.request.c300.SubmitMeterC300Request
import org.zalvelix.smartbcapi.api.response.c300.PendingTransactionsInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface C300Service {
    // Auth

    @GET("auth/current/")
    fun current(): Call<ResponseBody>

    @POST("auth/register/")
    fun reqister(@Body request: RegisterC300Request): Call<ResponseBody>

    /**
     * A GET whose response is typed as Unit, so the call carries no data and callers learn only
     * whether it succeeded.
     */
    @GET("auth/logout/")
    fun logOut(): Call<Unit>

    @POST("auth/login/")
    fun login(@Body request: LoginC300Request): Call<ResponseBody>

    // Meters and accruals

    @GET("accruals/meters_last_period/")
    fun getCurrentPeriod(@Query("house") house: String): Call<ResponseBody>

    /**
     * areaId fills the path segment, so areaId "42" gives meters/green_table_areas_lk/42/ with
     * period appended as a query parameter.
     */
    @GET("meters/green_table_areas_lk/{area_id}/")
    fun getActiveMeters(@Path("area_id") areaId: String,
                        @Query("period") period: String): Call<ResponseBody>

    @GET("meters/table_area/{area_id}/")
    fun getMetersHistory(@Path("area_id") areaId: String, @Query("date_from") dateFrom: String,
            @Query("date_till") dateTill: String): Call<ResponseBody>

    /**
     * meterId fills the path and the readings go in the PATCH body.
     */
    @PATCH("meters/green_table_readings/{meter_id}/set_values/")
    fun submitMeter(@Path("meter_id") meterId: String, @Body request: SubmitMeterC300Request): Call<Unit>

    /**
     * Each sectors element becomes its own repeated query pair, e.g. ["a","b"] gives
     * sectors=a&sectors=b; an empty array sends none.
     */
    @GET("reports/trial_balance/lk.json")
    fun getWebBalance(@Query("accounts") accounts: String,
                      @Query("area") area: String,
                      @Query("date_from") dateFrom: String,
                      @Query("date_till") dateTill: String,
                      @Query("sectors") sectors: Array<String>): Call<ResponseBody>

    /**
     * Months are sent as month_from and month_till rather than date_from and date_till, and
     * sectors repeat as in getWebBalance.
     */
    @GET("reports/trial_balance/own_accruals/lk/")
    fun getOwnAccruals(@Query("month_from") dateFrom: String,
                       @Query("month_till") dateTill: String,
                       @Query("sectors") sectors: Array<String>): Call<ResponseBody>

    @GET("billing/tenant_accrual_info/")
    fun getAccrualInfo(@Query("doc") doc: String, @Query("sector_code") sectorCode: String): Call<ResponseBody>

    // Billing

    @GET("billing/transactions/")
    fun getPendingTransactions(
            @Query("account._id:eq") accountId: String,
            @Query("status:eq") status: String = "paid"): Call<PendingTransactionsInfo>

    /**
     * Despite the get prefix this is a POST, carrying the provider request in the body.
     */
    @POST("providers/sectors/")
    fun getBillingSectors(@Body request: BillingProviderRequest): Call<ResponseBody>

    @POST("billing/create_transaction/")
    fun createTransaction(@Body request: CreateBillingTransactionRequest): Call<PaymentParamsC300>

}
