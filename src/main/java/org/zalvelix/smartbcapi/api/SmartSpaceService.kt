/*
 * Declares the backend's HTTP API as a Retrofit interface: each method maps one endpoint to a
 * Call, and no request is sent until the caller executes or enqueues that Call. Methods are
 * grouped by area (users and sign-in, issues, locations, meters, inventory, orders, bills,
 * calendar events) and share no state; base URL and body conversion come from the Retrofit
 * instance that builds the proxy. Some flows chain through their types: createTransaction returns
 * the PaymentTransaction that makePayment then sends as its body. Any nullable @Query argument
 * passed as null is left out of the URL.
 */
package org.zalvelix.smartbcapi.api

import kotlin.Unit

import okhttp3.ResponseBody

import org.zalvelix.common.model.Activity
import org.zalvelix.common.model.ListsStats
import org.zalvelix.common.model.MeterHistoryItem
import org.zalvelix.common.model.MeterInfo
import org.zalvelix.common.model.payment.PaymentResult
import org.zalvelix.common.model.payment.PaymentTransaction
import org.zalvelix.common.model.request.SubmitMeterValue
import org.zalvelix.common.model.response.BillResponse
import org.zalvelix.common.model.response.PaymentMethodResponse
import org.zalvelix.common.model.sales.OrderReceipt
import org.zalvelix.smartbcapi.api.request.AttachQrRequest
import org.zalvelix.smartbcapi.api.request.AttachSocialRequest
import org.zalvelix.smartbcapi.api.request.ChangeEventRequest
import org.zalvelix.smartbcapi.api.request.ConfirmMobileRequest
import org.zalvelix.smartbcapi.api.request.ConfirmationCodeRequest
import org.zalvelix.smartbcapi.api.request.ConfirmationCodeV2Request
import org.zalvelix.smartbcapi.api.request.CreateEventRequest
import org.zalvelix.smartbcapi.api.request.CreateInventoryTypeRequest
import org.zalvelix.smartbcapi.api.request.CreatePasswordRequest
import org.zalvelix.smartbcapi.api.request.DetachSocialRequest
import org.zalvelix.smartbcapi.api.request.ItemIdsRequest
import org.zalvelix.smartbcapi.api.request.LocationIdRequest
import org.zalvelix.smartbcapi.api.request.LogMessageRequest
import org.zalvelix.smartbcapi.api.request.PushTokenRequest
import org.zalvelix.smartbcapi.api.request.ResetPasswordRequest
import org.zalvelix.smartbcapi.api.request.SeenEventRequest
import org.zalvelix.smartbcapi.api.request.SignInPwdRequest
import org.zalvelix.smartbcapi.api.request.SignInSocialRequest
import org.zalvelix.smartbcapi.api.request.SignInV2Request
import org.zalvelix.smartbcapi.api.request.SignUpRequest
import org.zalvelix.smartbcapi.api.request.TransactionRequest
import org.zalvelix.smartbcapi.api.request.UpdateAccountRequest
import org.zalvelix.smartbcapi.api.request.UpdateInventoryRequest
import org.zalvelix.smartbcapi.api.request.UpdatePasswordRequest
import org.zalvelix.smartbcapi.api.request.UpdateRatingRequest
import org.zalvelix.smartbcapi.api.request.UserPropertiesRequest
import org.zalvelix.smartbcapi.api.request.VerificationRequest
import org.zalvelix.smartbcapi.api.request.issue.CreateAccidentEffectRequest
import org.zalvelix.smartbcapi.api.request.issue.CreateIssueRequest
import org.zalvelix.smartbcapi.api.request.issue.IssueId
import org.zalvelix.smartbcapi.api.request.issue.PrintIssueRequest
import org.zalvelix.smartbcapi.api.request.issue.ProcessIssueRequest
import org.zalvelix.smartbcapi.api.request.issue.UpdateIssueRequest
import org.zalvelix.smartbcapi.api.request.issue.UpdateSlaRequest
import org.zalvelix.smartbcapi.api.request.sales.OrderLineUpdateRequest
import org.zalvelix.smartbcapi.api.request.sales.PartialRefundRequest
import org.zalvelix.smartbcapi.api.response.AccountCompactResponse
import org.zalvelix.smartbcapi.api.response.AccountResponse
import org.zalvelix.smartbcapi.api.response.BannerResponse
import org.zalvelix.smartbcapi.api.response.ConfirmationCodeResponse
import org.zalvelix.smartbcapi.api.response.EventResponse
import org.zalvelix.smartbcapi.api.response.LocationResponse
import org.zalvelix.smartbcapi.api.response.PhotoResponse
import org.zalvelix.smartbcapi.api.response.QrResultResponse
import org.zalvelix.smartbcapi.api.response.SearchLocationResponse
import org.zalvelix.smartbcapi.api.response.UserLocationResponse
import org.zalvelix.smartbcapi.api.response.UserPropertiesResponse
import org.zalvelix.smartbcapi.api.response.inventory.InventoryAuditResponse
import org.zalvelix.smartbcapi.api.response.inventory.InventoryHistoryResponse
import org.zalvelix.smartbcapi.api.response.inventory.InventoryResponse
import org.zalvelix.smartbcapi.api.response.inventory.InventoryTypeResponse
import org.zalvelix.smartbcapi.api.response.issue.IssueResponse
import org.zalvelix.smartbcapi.api.response.issue.IssueTypeResponse
import org.zalvelix.smartbcapi.api.response.issue.PrintIssueResponse
import org.zalvelix.smartbcapi.api.response.sales.OrderInfoResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit implements this at runtime with a dynamic proxy. Overloaded names such as signIn,
 * requestConfirmationCode and getIssueTypes are told apart only by parameter types, so the request
 * class a caller builds decides which endpoint is hit.
 */
interface SmartSpaceService {
    // users

    @POST("users/login/")
    fun signIn(@Body request: SignInPwdRequest): Call<AccountResponse>

    /**
     * Same name as the password sign-in above, but a SignInV2Request routes to v2/sessions/; both
     * overloads return AccountResponse, so callers can treat the result the same way.
     */
    @POST("v2/sessions/")
    fun signIn(@Body request: SignInV2Request): Call<AccountResponse>

    /**
     * Call<Void> discards any response body, so success can only be read from the HTTP status of
     * the Response.
     */
    @POST("users/logout/")
    fun signOut(): Call<Void>

    /**
     * Sends the device push token in the body; only the HTTP status reports the outcome.
     */
    @POST("users/add_push_token/")
    fun sendPushToken(@Body request: PushTokenRequest): Call<Void>

    /**
     * Third signIn overload: passing a SignInSocialRequest selects users/login_external/.
     */
    @POST("users/login_external/")
    fun signIn(@Body request: SignInSocialRequest): Call<AccountResponse>

    /**
     * updatePassword and createPassword post to different paths but both answer with the full
     * account.
     */
    @POST("users/update_password/")
    fun updatePassword(@Body request: UpdatePasswordRequest): Call<AccountResponse>

    @POST("users/create_password/")
    fun createPassword(@Body request: CreatePasswordRequest): Call<AccountResponse>

    /**
     * Returns the account, which lets a caller refresh local account data after confirmation.
     */
    @POST("users/confirm/")
    fun confirmMobile(@Body request: ConfirmMobileRequest): Call<AccountResponse>

    @POST("users/update/")
    fun updateAccount(@Body request: UpdateAccountRequest): Call<AccountResponse>

    /**
     * attachSocial and detachSocial are a pair of Void calls; neither returns the changed account,
     * so a caller must call me() to see the result.
     */
    @POST("users/attach/")
    fun attachSocial(@Body request: AttachSocialRequest): Call<Void>

    @POST("users/detach/")
    fun detachSocial(@Body request: DetachSocialRequest): Call<Void>

    /**
     * No parameters are sent, so the account returned depends only on what the HTTP client
     * attaches to the request.
     */
    @GET("users/me/")
    fun me(): Call<AccountResponse>

    @POST("users/create/")
    fun signUp(@Body request: SignUpRequest): Call<AccountResponse>

    /**
     * count and offset are plain Ints and are always sent, while search is dropped when null. For
     * example, searchUsers(null, 20, 40) requests users/?count=20&offset=40.
     */
    @GET("users/")
    fun searchUsers(@Query("search") search: String?,
                    @Query("count") count: Int,
                    @Query("offset") offset: Int): Call<List<AccountCompactResponse>>

    /**
     * The method name differs from the path: this posts to users/change_password/, not to a reset
     * endpoint.
     */
    @POST("users/change_password/")
    fun resetPassword(@Body request: ResetPasswordRequest): Call<AccountResponse>

    /**
     * The first overload returns nothing. The ConfirmationCodeV2Request overload below posts to
     * v2/confirmations/ and returns a ConfirmationCodeResponse body.
     */
    @POST("users/request_confirmation_code/")
    fun requestConfirmationCode(@Body request: ConfirmationCodeRequest): Call<Void>

    @POST("v2/confirmations/")
    fun requestConfirmationCode(@Body request: ConfirmationCodeV2Request): Call<ConfirmationCodeResponse>

    /**
     * Returns full AccountResponse objects, unlike searchUsers, which returns compact ones.
     */
    @GET("users/subordinates/")
    fun getAccountSubordinates(): Call<List<AccountResponse>>

    // issues

    @GET("issues/to_rate/")
    fun getUnratedIssue(): Call<IssueResponse>

    /**
     * The Long id fills the path segment, so getIssue(42) requests issues/42/.
     */
    @GET("issues/{issue_id}/")
    fun getIssue(@Path("issue_id") issueId: Long): Call<IssueResponse>

    @POST("issues/create/")
    fun createIssue(@Body request: CreateIssueRequest): Call<IssueResponse>

    /**
     * Posts to issues/accident/create/ but returns the same IssueResponse type as createIssue.
     */
    @POST("issues/accident/create/")
    fun createAccidentEffect(@Body request: CreateAccidentEffectRequest): Call<IssueResponse>

    /**
     * issueStatus becomes a URL-encoded path segment, and the filters are added only when
     * non-null. For example, getIssueList("a", 20, 0) requests issues/a/?count=20&offset=0.
     */
    @GET("issues/{issue_status}/")
    fun getIssueList(@Path("issue_status") issueStatus: String,
                     @Query("count") count: Int,
                     @Query("offset") offset: Int,
                     @Query("display_ids") displayIds: String? = null,
                     @Query("issue_type_ids") issueTypeIds: String? = null,
                     @Query("location_ids") locationIds: String? = null,
                     @Query("date_from") dateFrom: String? = null,
                     @Query("date_to") dateTo: String? = null,
                     @Query("status") status: String? = null): Call<List<IssueResponse>>

    /**
     * Kotlin callers that omit the defaults still send accident=t and responsible=subordinates.
     * For example, getAccidentIssues(20, 0) requests
     * issues/?count=20&offset=0&accident=t&responsible=subordinates. Java callers must pass every
     * argument themselves.
     */
    @GET("issues/")
    fun getAccidentIssues(@Query("count") count: Int,
                          @Query("offset") offset: Int,
                          @Query("accident") accident: String = "t",
                          @Query("responsible") responsible: String = "subordinates",
                          @Query("ongoing") ongoing: String? = null): Call<List<IssueResponse>>

    /**
     * Like process, sla and update below, this returns the issue in its new state, which a caller
     * can use in place of its old copy.
     */
    @POST("issues/{issue_id}/rate/")
    fun updateIssueRating(@Path("issue_id") issueId: Long, @Body request: UpdateRatingRequest): Call<IssueResponse>

    /**
     * Uses the v2 rendered path and returns a PrintIssueResponse rather than an IssueResponse.
     */
    @POST("v2/issues/{issue_id}/rendered/")
    fun printIssue(@Path("issue_id") issueId: Long,
                   @Body request: PrintIssueRequest): Call<PrintIssueResponse>

    @POST("issues/{issue_id}/process/")
    fun processIssue(@Path("issue_id") issueId: Long, @Body request: ProcessIssueRequest): Call<IssueResponse>

    @POST("issues/{issue_id}/sla/")
    fun updateSla(@Path("issue_id") issueId: Long, @Body request: UpdateSlaRequest): Call<IssueResponse>

    @POST("issues/{issue_id}/update/")
    fun updateIssue(@Path("issue_id") issueId: Long, @Body request: UpdateIssueRequest): Call<IssueResponse>

    /**
     * PUT replaces the review attributes with the map the converter serialises. Its values are
     * nullable Booleans, and the call returns no body.
     */
    @PUT("v2/issues/{issue_id}/attributes/review/")
    fun putChecklist(@Path("issue_id") issueId: Long,
                     @Body review: Map<String, Boolean?>): Call<Void>

    // activities

    @GET("v2/locations/{location_id}/activities/")
    fun getActivities(@Path("location_id") locationId: Long): Call<List<Activity>>

    // locations

    @GET("locations/")
    fun getLocations(@Query("parent_id") parentId: Long?,
                     @Query("code") code: String?,
                     @Query("manager") manager: Boolean?,
                     @Query("search") search: String?,
                     @Query("filter_management_company") filterManagementCompany: Boolean?,
                     @Query("management_company_id") managementCompanyId: Int?): Call<LocationResponse>

    /**
     * lat and lon are optional Floats; when both are null, the location part of the query is
     * omitted entirely.
     */
    @GET("locations/bc/")
    fun getBusinessCenters(@Query("lat") lat: Float?,
                           @Query("lon") lon: Float?,
                           @Query("filter_management_company") filterManagementCompany: Boolean?,
                           @Query("management_company_id") managementCompanyId: Int?): Call<List<LocationResponse>>

    /**
     * A null ids sends v2/locations/ with no filter.
     */
    @GET("v2/locations/")
    fun getLocationList(@Query("ids") ids: String?): Call<List<LocationResponse>>

    /**
     * The Kotlin names are latitude and longitude, but the query keys sent are lat and lon.
     */
    @GET("v2/locations/suggested/")
    fun getSuggestedLocations(@Query("lat") latitude: Float?,
                              @Query("lon") longitude: Float?,
                              @Query("mcid") mcid: Int?): Call<List<LocationResponse>>

    // accounts

    @GET("v2/me/locations/")
    fun getAddedLocations(): Call<List<UserLocationResponse>>

    /**
     * Returns a raw OkHttp ResponseBody that is not parsed; the caller owns it and must close it
     * to release the connection.
     */
    @POST("v2/me/locations/")
    fun addLocation(@Body locationId: LocationIdRequest): Call<ResponseBody>

    /**
     * Removes a location from the user's own list. Unlike deleteVerifiedLocation, it does not
     * touch the owners path.
     */
    @DELETE("v2/me/locations/{location_id}/")
    fun deleteUserLocation(@Path("location_id") locationId: Long): Call<Void>

    /**
     * Adds the user as owner of a location; deleteVerifiedLocation below removes that ownership
     * through owners/me/.
     */
    @POST("v2/locations/{location_id}/owners/")
    fun verifyLocation(@Path("location_id") locationId: Long,
                       @Body request: VerificationRequest): Call<Void>

    @GET("v2/locations/verifiable/")
    fun getVerifiableLocations(@Query("parent_id") parentId: Long?,
                               @Query("mcid") mcid: Int?): Call<LocationResponse>

    @DELETE("v2/locations/{location_id}/owners/me/")
    fun deleteVerifiedLocation(@Path("location_id") locationId: Long): Call<Void>

    // meters

    @GET("v2/locations/{location_id}/meters/")
    fun getAvailableMeters(@Path("location_id") locationId: Long): Call<List<MeterInfo>>

    /**
     * The meter id is a String path segment, unlike the numeric ids elsewhere. count and offset
     * are omitted when null.
     */
    @GET("v2/meters/{meter_id}/readings/")
    fun getMeterHistory(@Path("meter_id") meterId: String,
                        @Query("count") count: Int?,
                        @Query("offset") offset: Int?): Call<List<MeterHistoryItem>>

    /**
     * POSTs the reading to the meter's own path, not to its readings/ path that getMeterHistory
     * reads.
     */
    @POST("v2/meters/{meter_id}/")
    fun submitMeter(@Path("meter_id") meterId: String, @Body value: SubmitMeterValue): Call<Void>

    // inventory

    @GET("/v2/inventory/items/")
    fun getInventoryItems(@Query("ids") ids: String? = null,
                          @Query("location_id") locationId: Long? = null,
                          @Query("qr_code") qrCode: String? = null): Call<List<InventoryResponse>>

    /**
     * Inventory item ids are Int here, while issue and location ids are Long.
     */
    @GET("v2/inventory/items/{item_id}/")
    fun getInventory(@Path("item_id") itemId: Int): Call<InventoryResponse>

    /**
     * PUT returns the updated item, so callers get the stored state back.
     */
    @PUT("v2/inventory/items/{item_id}/")
    fun updateInventory(@Path("item_id") itemId: Int,
                        @Body request: UpdateInventoryRequest): Call<InventoryResponse>

    @GET("v2/inventory/items/{item_id}/history/")
    fun getInventoryHistory(@Path("item_id") itemId: Int): Call<List<InventoryHistoryResponse>>

    /**
     * Returns a single issue type tied to the item, not a list.
     */
    @GET("v2/inventory/items/{item_id}/actionissuetype/")
    fun getInventoryIssueType(@Path("item_id") itemId: Int): Call<IssueTypeResponse>

    /**
     * The leading slash makes Retrofit resolve this against the host root, dropping any path in
     * the base URL; createInventoryType has no slash and resolves under the base path.
     */
    @GET("/v2/inventory/types/")
    fun searchInventoryType(@Query("search") search: String?,
                            @Query("count") count: Int,
                            @Query("offset") offset: Int): Call<List<InventoryTypeResponse>>

    @POST("v2/inventory/types/")
    fun createInventoryType(@Body request: CreateInventoryTypeRequest): Call<InventoryTypeResponse>

    /**
     * The leading slash here and on updateInventoryAudit also resolves these from the host root,
     * not under the base URL path.
     */
    @GET("/v2/inventory/audit/{audit_id}/")
    fun getInventoryAudit(@Path("audit_id") auditId: Int): Call<InventoryAuditResponse>

    /**
     * Sends the item ids found during the audit; the reply carries no body.
     */
    @POST("/v2/inventory/audit/{audit_id}/found/")
    fun updateInventoryAudit(@Path("audit_id") auditId: Int, @Body body: ItemIdsRequest): Call<Void>

    // other

    @GET("slas/")
    fun getSlas(@Query("count") count: Int?,
                @Query("offset") offset: Int?): Call<List<IssueTypeResponse.SlaResponse>>

    /**
     * POST to "/" resolves to the host root, whatever path the base URL has.
     */
    @POST("/")
    fun log(@Body request: LogMessageRequest): Call<Unit>

    @GET("lists_stats/")
    fun getListsStat(): Call<ListsStats>

    /**
     * Kotlin callers that omit the argument send include_children=true; passing false sends
     * include_children=false.
     */
    @GET("v2/issuetypes/")
    fun getIssueTypes(@Query("include_children") includeChildren: Boolean = true): Call<List<IssueTypeResponse>>

    @GET("v2/objects/{locationId}/issuetypes/")
    fun getIssueTypes(@Path("locationId") locationId: Long,
                      @Query("activity_id") activityId: Int?): Call<List<IssueTypeResponse>>

    @GET("v2/issuetypes/leaves/")
    fun getIssueTypesLeaves(@Query("location_id") locationId: Long): Call<List<IssueTypeResponse>>

    @POST("qrcodes/attach/")
    fun attachQr(@Body request: AttachQrRequest): Call<Void>

    @GET("v2/qrcodes/")
    fun getQrInfo(@Query("code") code: String?): Call<QrResultResponse>

    /**
     * Both query values are non-null and always sent.
     */
    @GET("v2/stories/")
    fun getBanners(@Query("location_id") locationId: Long,
                   @Query("client") client: String): Call<List<BannerResponse>>

    @GET("v2/locations/common/")
    fun getCommonLocations(@Query("location_id") locationId: Long?): Call<LocationResponse>

    /**
     * Pairs with releaseIssue: acquire posts the id in the body, release deletes by path id, and
     * both add lat and lon only when non-null.
     */
    @POST("v2/issues/in-progress/")
    fun acquireIssue(@Body request: IssueId,
                     @Query("lat") latitude: Float?,
                     @Query("lon") longitude: Float?): Call<Void>

    @DELETE("v2/issues/in-progress/{issue_id}/")
    fun releaseIssue(@Path("issue_id") issueId: Long,
                     @Query("lat") latitude: Float?,
                     @Query("lon") longitude: Float?): Call<Void>

    @GET("v2/insales/locations/")
    fun getInsalesLocations(@Query("parent_id") parentId: Long?,
                            @Query("mcid") mcid: Int?): Call<LocationResponse>

    @GET("v2/insales/payment-methods/")
    fun getInsalesPaymentMethods(): Call<List<PaymentMethodResponse>>

    /**
     * orderinfo, receipt and returnreceipt all decode into the same OrderInfoResponse type.
     */
    @GET("v2/orders/{order_id}/orderinfo/")
    fun getOrderInfo(@Path("order_id") orderId: String): Call<OrderInfoResponse>

    @GET("v2/orders/{order_id}/receipt/")
    fun getOrderSaleReceipt(@Path("order_id") orderId: String): Call<OrderInfoResponse>

    @GET("v2/orders/{order_id}/returnreceipt/")
    fun getOrderRefundReceipt(@Path("order_id") orderId: String): Call<OrderInfoResponse>

    /**
     * Posts a receipt to receipts/, a separate path from the receipt/ and returnreceipt/ reads
     * above.
     */
    @POST("v2/orders/{order_id}/receipts/")
    fun saveOrderReceipt(@Path("order_id") orderId: String, @Body receipt: OrderReceipt): Call<Unit>

    /**
     * Elements are typed Any, so their runtime shape is whatever the converter builds for untyped
     * JSON.
     */
    @GET("v2/dictionaries/{dict_id}/")
    fun getDictionary(@Path("dict_id") dictId: String,
                      @Query("ids") ids: String?,
                      @Query("search") search: String?): Call<List<Any>>

    /**
     * The payment flow chains by type: getBill and getPaymentMethods read the bill,
     * createTransaction returns a PaymentTransaction, and makePayment posts that same object.
     */
    @GET("v2/bills/{bill_id}/payment-methods/")
    fun getPaymentMethods(@Path("bill_id") billId: String): Call<List<PaymentMethodResponse>>

    @GET("v2/bills/{bill_id}/")
    fun getBill(@Path("bill_id") billId: String): Call<BillResponse>

    @POST("v2/bills/{bill_id}/transactions/")
    fun createTransaction(@Path("bill_id") billId: String, @Body request: TransactionRequest): Call<PaymentTransaction>

    @POST("v2/payments/")
    fun makePayment(@Body transaction: PaymentTransaction): Call<PaymentResult>

    /**
     * The same domain query is used to read here and to write in updateUserProperties; it is
     * omitted when null.
     */
    @GET("v2/users/properties/")
    fun getUserProperties(@Query("domain") domain: String?): Call<UserPropertiesResponse>

    @PUT("v2/users/properties/")
    fun updateUserProperties(@Query("domain") domain: String?,
                             @Body request: UserPropertiesRequest): Call<Unit>

    @GET("files/")
    fun getFiles(@Query("ids") ids: String?): Call<List<PhotoResponse>>

    /**
     * The full refund needs only the order id, while postPartialRefund adds a PartialRefundRequest
     * body; both paths start at the host root.
     */
    @POST("/v2/orders/{order_id}/refund/")
    fun postOrderRefund(@Path("order_id") orderId: String): Call<Unit>

    @POST("/v2/orders/{order_id}/partial-refund/")
    fun postPartialRefund(@Path("order_id") orderId: String, @Body request: PartialRefundRequest): Call<Unit>

    /**
     * Deleting or updating a line returns the whole order, so a caller can redraw totals from the
     * reply.
     */
    @DELETE("v2/orders/{order_id}/lines/{order_line_id}/")
    fun deleteOrderLine(@Path("order_id") orderId: String,
                        @Path("order_line_id") orderLineId: Long): Call<OrderInfoResponse>

    @PUT("v2/orders/{order_id}/lines/{order_line_id}/")
    fun updateOrderLine(@Path("order_id") orderId: String,
                        @Path("order_line_id") orderLineId: Long,
                        @Body request: OrderLineUpdateRequest): Call<OrderInfoResponse>

    /**
     * Every argument defaults to null and is dropped, so searchLocation() requests bare
     * v2/addresses/. The longitude key is lng, unlike lon elsewhere, and coordinates are Double
     * here.
     */
    @GET("v2/addresses/")
    fun searchLocation(@Query("search") search: String? = null,
                       @Query("lat") latitude: Double? = null,
                       @Query("lng") longitude: Double? = null,
                       @Query("fias_level") fiasLevel: String? = null,
                       @Query("fias_id") fiasId: String? = null,
                       @Query("region_id") regionId: String? = null,
                       @Query("area_id") areaId: String? = null,
                       @Query("city_id") cityId: String? = null,
                       @Query("settlement_id") settlementId: String? = null,
                       @Query("street_id") streetId: String? = null,
                       @Query("count") count: Int? = null): Call<SearchLocationResponse>

    // calendar

    @GET("v2/users/me/events/")
    fun getEventList(@Query("from") from: String?, @Query("count") count: Int): Call<List<EventResponse>>

    @POST("v2/users/me/events/")
    fun createEvent(@Body request: CreateEventRequest): Call<Void>

    /**
     * Unlike the other event calls, this path has a leading slash and so resolves from the host
     * root.
     */
    @PUT("/v2/users/me/events/{event_id}/")
    fun changeEvent(@Path("event_id") eventId: String, @Body request: ChangeEventRequest): Call<Unit>

    @GET("v2/users/me/events/{event_id}/")
    fun getEvent(@Path("event_id") eventId: String): Call<EventResponse>

    /**
     * Marks an event as seen with a PUT whose body is a SeenEventRequest.
     */
    @PUT("v2/users/me/events/{event_id}/seen/")
    fun setSeenEvent(@Path("event_id") eventId: String, @Body request: SeenEventRequest): Call<Unit>

    /**
     * DELETE on the same path that getEvent reads.
     */
    @DELETE("v2/users/me/events/{event_id}/")
    fun deleteEvent(@Path("event_id") eventId: String): Call<Unit>
}
