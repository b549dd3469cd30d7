/*
 * Declares app settings: the base API URL, an environment suffix, request headers, company id
 * flags and a banners player URL that needs an Android Context.
 */
package org.zalvelix.common.data

import android.content.Context

interface SettingsDataSource {

    companion object

    fun getBoolean(key: String): Boolean

    fun getBaseApiUrl(): String

    /**
     * setEnvironmentSuffix is the only setter here.
     */
    fun setEnvironmentSuffix(suffix: String)

    fun getEnvironmentSuffix(): String

    fun getRequestAcceptHeader(): String

    fun getSystemInformationHeader(): String

    fun isProdom(): Boolean

    fun managementCompanyId(): Int

    fun shouldSendCompanyManagementId(): Boolean

    fun getBannersPlayerUrl(context: Context): String
}
