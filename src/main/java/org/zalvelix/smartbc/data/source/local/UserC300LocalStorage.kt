/*
 * Saves and restores, per account, a UserC300 and an ExternalServiceProviderInfo as Gson JSON in a
 * PreferencesDataSource. Keys embed account.id, e.g. id 42 gives "pref_param_account_42" and
 * "pref_param_provider_42", so each id has its own entries. Update does nothing and restore
 * returns null for an unauthorized account, while delete runs without that check. Restore also
 * returns null when the stored string is missing or empty, and otherwise returns the parsed
 * object.
 */
package org.zalvelix.smartbc.data.source.local

import com.google.gson.Gson

import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.data.PreferencesDataSource
import org.zalvelix.common.data.UserC300Storage
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.common.utils.Log

class UserC300LocalStorage(private val localStorage: PreferencesDataSource, private val gson: Gson) : UserC300Storage {
    companion object {}

    override fun updateProvider(providerInfo: ExternalServiceProviderInfo, account: IAccount) {
        // Authorization is checked before account.id is used, so an unauthorized account writes
        // nothing.
        if (!account.isAuthorized) {
            Log.d("[C300LocalStorage] account is null, break")
            return
        }

        val json = gson.toJson(providerInfo)
        Log.d("[C300LocalStorage] update c300 provider: $json")
        localStorage.putString("pref_param_provider_${account.id}", json)
    }

    override fun restoreProvider(account: IAccount): ExternalServiceProviderInfo? {
        Log.d("[C300LocalStorage] restore provider")
        if (!account.isAuthorized) {
            Log.d("[C300LocalStorage] account is null, break")
            return null
        }

        val json = localStorage.getString("pref_param_provider_${account.id}")
        if (json.isNullOrEmpty()) {
            Log.w("[C300LocalStorage] restore c300 provider: null")
            return null
        }

        Log.d("restore c300 provider: $json")
        // Malformed JSON is not caught here, so a Gson parse exception reaches the caller.
        return gson.fromJson<ExternalServiceProviderInfo>(json, ExternalServiceProviderInfo::class.java)
    }

    override fun updateAccount(userC300: UserC300, account: IAccount) {
        if (!account.isAuthorized) {
            Log.d("[C300LocalStorage] account is null, break")
            return
        }

        val json = gson.toJson(userC300)
        Log.d("[C300LocalStorage] update c300 user: $json")
        localStorage.putString("pref_param_account_${account.id}", json)
    }

    override fun restoreAccount(account: IAccount): UserC300? {
        Log.d("[C300LocalStorage] restore user")
        if (!account.isAuthorized) {
            Log.d("[C300LocalStorage] account is null, break")
            return null
        }
        val json = localStorage.getString("pref_param_account_${account.id}")
        if (json.isNullOrEmpty()) {
            Log.w("[C300LocalStorage] restore c300 account: null")
            return null
        }

        Log.d("restore c300 user: $json")
        return gson.fromJson<UserC300>(json, UserC300::class.java)
    }

    /**
     * Unlike update and restore, deletion does not check isAuthorized; it removes the key for
     * whatever id the account reports.
     */
    override fun deleteAccount(account: IAccount) {
        localStorage.remove("pref_param_account_${account.id}")
    }

    override fun deleteProvider(account: IAccount) {
        localStorage.remove("pref_param_provider_${account.id}")
    }

}
