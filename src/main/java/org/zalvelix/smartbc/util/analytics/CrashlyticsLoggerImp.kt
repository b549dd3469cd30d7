/*
 * Forwards exceptions, log lines and account details to the Crashlytics singleton, and writes each
 * key it sets to the debug log. setAccount writes four keys taken from the account. A null
 * account, or a null field, becomes 0, false or a null string.
 */
package org.zalvelix.smartbc.util.analytics

import com.crashlytics.android.core.CrashlyticsCore
import org.zalvelix.common.interfaces.CrashlyticsLogger
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.utils.Log

class CrashlyticsLoggerImp : CrashlyticsLogger {
    override fun sendException(e: Throwable?) {
        CrashlyticsCore.getInstance().logException(e)
    }

    override fun sendLog(s: String?) {
        CrashlyticsCore.getInstance().log(s)
    }

    override fun setAccount(account: IAccount?) {
        Log.d("setAccount")
        setLong("User ID", account?.id)
        setString("User session ID", account?.sid)
        setString("User name", account?.fullName)
        setBoolean("User temporary", account?.isTemporary)
    }

    fun setString(key: String, value: String?) {
        // Only the key is logged here, while the other setters also log the value.
        Log.d("setString key = $key")
        CrashlyticsCore.getInstance().setString(key, value)
    }

    fun setLong(key: String, value: Long?) {
        Log.d("setLong key = $key value = $value")
        // A null id is stored as 0, so a missing account and an id of 0 look the same in reports.
        CrashlyticsCore.getInstance().setLong(key, value ?: 0)
    }

    fun setBoolean(key: String, value: Boolean?) {
        Log.d("setBoolean key = $key value = $value")
        CrashlyticsCore.getInstance().setBool(key, value ?: false)
    }

}
