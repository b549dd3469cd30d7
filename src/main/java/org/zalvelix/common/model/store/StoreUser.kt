/*
 * Gson-serialized user record built from an IAccount, with every field nullable.
 */
package org.zalvelix.common.model.store

import com.google.gson.annotations.SerializedName

import org.zalvelix.common.interfaces.IAccount

data class StoreUser(
        @SerializedName("id") private var id: Long?,
        @SerializedName("full_name") private var fullName: String?,
        @SerializedName("mobile") private var mobile: String?,
        @SerializedName("access_token") private var accessToken: String?,
        @SerializedName("management_company_id") private var managementCompanyId: Long?,
        @SerializedName("temporary") private var temporary: Boolean?
) {
    /**
     * Normalizes account values: an empty fullName and a managementCompanyId of zero or less
     * become null, and sid is sent as access_token; for example, managementCompanyId 0 yields null
     * while 42 is kept.
     */
    internal constructor(account: IAccount) : this(
            account.id,
            if (account.fullName.isNullOrEmpty()) null else account.fullName,
            account.mobile,
            account.sid,
            if (account.managementCompanyId > 0) account.managementCompanyId else null,
            account.isTemporary
    )
}
