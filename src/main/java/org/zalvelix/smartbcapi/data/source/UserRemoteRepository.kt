/*
 * Implements the user data source by calling a remote HTTP API through a Retrofit service,
 * covering passwords, confirmation codes, sign-in and sign-up, profile updates, social links, push
 * tokens, C300 credentials and saved locations. Every method builds a request object, runs the
 * call synchronously with execute(), passes the Response to the inherited parseResult, and maps
 * any body through a DTO adapter. The sign-up, sign-in and password-reset paths go through
 * createAccount, which also reads the session id from the response cookies. The only state is two
 * adapter instances, which every call reuses.
 */
package org.zalvelix.smartbcapi.data.source

import okhttp3.ResponseBody
import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.ConfirmationCode
import org.zalvelix.common.model.SocialNetwork
import org.zalvelix.common.model.account.Account
import org.zalvelix.common.model.account.AccountCompact
import org.zalvelix.common.model.account.Notification
import org.zalvelix.common.model.location.UserLocation
import org.zalvelix.smartbcapi.api.SmartSpaceService
import org.zalvelix.smartbcapi.api.adapter.AccountDtoAdapter
import org.zalvelix.smartbcapi.api.adapter.ConfirmationCodeAdapter
import org.zalvelix.smartbcapi.api.adapter.LocationDtoAdapter
import org.zalvelix.smartbcapi.api.request.AttachSocialRequest
import org.zalvelix.smartbcapi.api.request.ConfirmMobileRequest
import org.zalvelix.smartbcapi.api.request.ConfirmationCodeRequest
import org.zalvelix.smartbcapi.api.request.ConfirmationCodeV2Request
import org.zalvelix.smartbcapi.api.request.CreatePasswordRequest
import org.zalvelix.smartbcapi.api.request.DetachSocialRequest
import org.zalvelix.smartbcapi.api.request.LocationIdRequest
import org.zalvelix.smartbcapi.api.request.PushTokenRequest
import org.zalvelix.smartbcapi.api.request.ResetPasswordRequest
import org.zalvelix.smartbcapi.api.request.SignInSocialRequest
import org.zalvelix.smartbcapi.api.request.SignInV2Request
import org.zalvelix.smartbcapi.api.request.SignUpRequest
import org.zalvelix.smartbcapi.api.request.UpdateAccountRequest
import org.zalvelix.smartbcapi.api.request.UpdatePasswordRequest
import org.zalvelix.smartbcapi.api.request.UserPropertiesRequest
import org.zalvelix.smartbcapi.api.response.AccountCompactResponse
import org.zalvelix.smartbcapi.api.response.AccountResponse
import org.zalvelix.smartbcapi.api.response.ConfirmationCodeResponse
import org.zalvelix.smartbcapi.api.response.UserLocationResponse
import org.zalvelix.smartbcapi.api.response.UserPropertiesResponse
import org.zalvelix.smartbcapi.data.RemoteDataSourceParser
import retrofit2.Response
import retrofit2.Retrofit
import java.util.Locale

/**
 * The api service issues every request. The retrofit instance is handed only to the parent parser,
 * which parseResult belongs to.
 */
class UserRemoteRepository(private val api: SmartSpaceService, retrofit: Retrofit)
    : RemoteDataSourceParser(retrofit), UserDataSource {

    /**
     * Both adapters are created once per repository and reused by every mapping call.
     */
    private val accountDtoAdapter = AccountDtoAdapter()
    private val locationDtoAdapter = LocationDtoAdapter()

    override fun createPassword(password: String): IAccount {
        // execute() blocks the calling thread until the response arrives. The same holds for every
        // call in this class.
        val accountResponse = parseResult<AccountResponse>(api.createPassword(CreatePasswordRequest(password)).execute())
        return accountDtoAdapter.create(accountResponse)
    }

    override fun updatePassword(oldPassword: String, newPassword: String): IAccount {
        // The returned account is built from the body alone, so its sid is not set here. Only
        // createAccount and getAccountInfo fill sid.
        val accountResponse = parseResult<AccountResponse>(api.updatePassword(UpdatePasswordRequest(oldPassword, newPassword)).execute())
        return accountDtoAdapter.create(accountResponse)
    }

    override fun resetPassword(mobile: String, newPassword: String, code: String): IAccount {
        // Reset goes through createAccount, unlike the other password methods, so the returned
        // account also carries the session id taken from the response cookie.
        val response = api.resetPassword(ResetPasswordRequest(mobile, newPassword, code)).execute()
        return createAccount(response)
    }

    override fun requestConfirmationCode(mobile: String, action: String) =
            parseResult<Void>(api.requestConfirmationCode(ConfirmationCodeRequest(mobile, action)).execute())

    override fun requestConfirmationCodeV2(mobile: String): ConfirmationCode {
        // This reuses api.requestConfirmationCode with the V2 request type.
        val response = api.requestConfirmationCode(ConfirmationCodeV2Request(mobile)).execute()
        val code = parseResult<ConfirmationCodeResponse>(response)
        // The response headers go to the adapter together with the parsed body, so the returned
        // code can draw values from both.
        return ConfirmationCodeAdapter().createConfirmationCode(code, response.headers())
    }

    override fun attachSocial(socialNetwork: SocialNetwork, accessToken: String) =
            parseResult<Void>(api.attachSocial(AttachSocialRequest(socialNetwork.getApiName(), accessToken)).execute())

    override fun detachSocial(socialNetwork: SocialNetwork) =
            parseResult<Void>(api.detachSocial(DetachSocialRequest(socialNetwork.getApiName())).execute())

    override fun updateAccount(notifications: Array<Notification>): IAccount {
        // Each enum constant is sent as its lowercased name, so a constant FOO goes out as "foo".
        // toLowerCase uses the root locale, so the name is the same on every device.
        return updateAccount(UpdateAccountRequest(notifications.map { it.name.toLowerCase(Locale.ROOT) }))
    }

    override fun updateAccount(name: String, surname: String, patronymic: String): IAccount {
        return updateAccount(UpdateAccountRequest(name = name, surname = surname, patronymic = patronymic))
    }

    override fun updateAccount(mobile: String, confirmationCode: String): IAccount {
        return updateAccount(UpdateAccountRequest(mobile = mobile, confirmationCode = confirmationCode))
    }

    /**
     * All three public updateAccount overloads end here. Each fills only its own named fields of
     * UpdateAccountRequest, and the others keep their defaults.
     */
    private fun updateAccount(request: UpdateAccountRequest): IAccount {
        val accountResponse = parseResult<AccountResponse>(api.updateAccount(request).execute())
        return accountDtoAdapter.create(accountResponse)
    }

    override fun confirmMobile(confirmationCode: String): IAccount {
        // As with createPassword, the account comes from the body only, without a sid.
        val accountResponse = parseResult<AccountResponse>(api.confirmMobile(ConfirmMobileRequest(confirmationCode)).execute())
        return accountDtoAdapter.create(accountResponse)
    }

    override fun getAccountInfo(sid: String): IAccount {
        // The sid argument is not sent with the request. It is only copied onto the returned
        // account, so that account carries the value the caller passed.
        val accountResponse = parseResult<AccountResponse>(api.me().execute())
        val account = accountDtoAdapter.create(accountResponse)
        account.sid = sid
        return account
    }

    /**
     * The nullable name parts are passed through unchanged, and null values go into SignUpRequest
     * as they are.
     */
    override fun signUp(mobile: String, pwd: String, name: String?, surname: String?, patronymic: String?, code: String): IAccount {
        val response = api.signUp(SignUpRequest(mobile, pwd, name, surname, patronymic, code)).execute()
        return createAccount(response)
    }

    override fun signIn(mobile: String, pwd: String): IAccount {
        // Only mobile and password are set. The other sign-in variants fill deviceId, code or social
        // fields instead and leave the rest at their defaults.
        val response = api.signIn(SignInV2Request(mobile = mobile, password = pwd)).execute()
        return createAccount(response)
    }

    override fun signIn(deviceId: String): IAccount {
        val response = api.signIn(SignInV2Request(deviceId = deviceId)).execute()
        return createAccount(response)
    }

    override fun signInWithCode(mobile: String, code: String): IAccount {
        val response = api.signIn(SignInV2Request(mobile = mobile, code = code)).execute()
        return createAccount(response)
    }

    override fun signIn(socialNetwork: SocialNetwork, accessToken: String): IAccount {
        val response = api.signIn(SignInSocialRequest(socialNetwork.getApiName(), accessToken)).execute()
        return createAccount(response)
    }

    private fun createAccount(response: Response<AccountResponse>): IAccount {
        // The body is parsed before the headers are read, so whatever parseResult does with a
        // failed response happens before the cookie search. Example: the header "sbcsid=abc123;
        // Path=/; HttpOnly" splits into parts and trims to "sbcsid=abc123". substring(7) then
        // drops the seven characters of "sbcsid=" and leaves "abc123". If no part starts with
        // "sbcsid=", first throws NoSuchElementException.
        val accountResponse = parseResult<AccountResponse>(response)
        val account = accountDtoAdapter.create(accountResponse)
        val setCookieHeaders = response.headers().values("Set-Cookie")
        // the session id is the value of the first "sbcsid=" cookie part in any Set-Cookie header
        val sidFromHeaderCookie = setCookieHeaders.flatMap { it.split(';') }.map { it.trim() }
                .first { it.startsWith("sbcsid=") }.substring(7)
        account.sid = sidFromHeaderCookie
        return account
    }

    override fun getSubordinates(): List<Account> {
        // Each subordinate is mapped separately, so an empty list gives an empty result.
        val subordinateResponses = parseResult<List<AccountResponse>>(api.getAccountSubordinates().execute())
        return subordinateResponses.map { subordinate -> accountDtoAdapter.create(subordinate) }
    }

    override fun searchUsers(searchStr: String, page: Int, pageSize: Int): List<AccountCompact> {
        // searchStr, page and pageSize are passed through unchanged. How the pages are counted is
        // left to the service.
        val response = api.searchUsers(searchStr, page, pageSize).execute()
        return parseResult<List<AccountCompactResponse>>(response)
                .map { accountDtoAdapter.createCompact(it) }
    }

    override fun sendPushToken(pushToken: String) =
            parseResult<Void>(api.sendPushToken(PushTokenRequest(pushToken, "android")).execute())

    override fun signOut() =
            parseResult<Void>(api.signOut().execute())

    override fun updateC300User(user: UserC300) {
        // The property key "providers.c300" is the same one getC300User reads. The user's login
        // and pwd are stored under it, and the parsed result is discarded.
        parseResult<Unit>(api.updateUserProperties("providers.c300", UserPropertiesRequest(user.login, user.pwd)).execute())
    }

    override fun getC300User(): UserC300 {
        // If the property has no value, the `!!` throws NullPointerException. If it has one, its
        // login and password become a new UserC300.
        val userProperties = parseResult<UserPropertiesResponse>(api.getUserProperties("providers.c300").execute()).value!!
        return UserC300(userProperties.login, userProperties.password)
    }

    override fun getAddedLocations(): List<UserLocation> {
        // Each location response becomes a UserLocation through the location adapter. The order of
        // the list is kept.
        return parseResult<List<UserLocationResponse>>(api.getAddedLocations().execute())
                .map { item -> locationDtoAdapter.createUserLocation(item) }
    }

    override fun putAddedLocation(locationUid: Long) {
        // Only the location uid is sent. The body is parsed as a raw ResponseBody and then
        // ignored, so the method returns Unit.
        parseResult<ResponseBody>(api.addLocation(LocationIdRequest(locationUid)).execute())
    }

}
