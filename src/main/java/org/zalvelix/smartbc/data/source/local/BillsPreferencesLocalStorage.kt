/*
 * Persists the awaiting and paid bill lists as Gson JSON strings in a private SharedPreferences
 * file, with one key per list. All four public methods delegate to getDomainList or putDomainList
 * and differ only by key. Parse or serialization errors are logged and swallowed: a read then
 * falls back to an empty mutable list, and a failed write leaves the stored value untouched.
 */
package org.zalvelix.smartbc.data.source.local

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.zalvelix.common.data.BillsPreferencesDataSource
import org.zalvelix.common.model.bill.DomainBillCompact
import org.zalvelix.common.utils.Log

class BillsPreferencesLocalStorage(private val appContext: Context, private val gson: Gson) : BillsPreferencesDataSource {

    companion object {
        private const val BILLS_SETTINGS = "org.zalvelix.smartbc.BillsPreferencesLocalStorage"
        private const val PREF_AWAITING_BILLS = "preferences_awaiting_bills"
        private const val PREF_PAID_BILLS = "preferences_paid_bills"
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val settings: SharedPreferences = appContext.getSharedPreferences(BILLS_SETTINGS, 0)


    override fun putAwaitingBillsList(list: List<DomainBillCompact?>) {
        putDomainList(PREF_AWAITING_BILLS, list)
    }

    override fun getAwaitingBillsList(): MutableList<DomainBillCompact> = getDomainList(PREF_AWAITING_BILLS)

    override fun putPaidBillsList(list: List<DomainBillCompact?>) {
        putDomainList(PREF_PAID_BILLS, list)
    }

    override fun getPaidBillsList(): MutableList<DomainBillCompact> = getDomainList(PREF_PAID_BILLS)

    private fun getDomainList(key: String): MutableList<DomainBillCompact> {
        // A missing key gives the empty default; a null parse result or a caught exception both
        // end in an empty list through the elvis below.
        val json = settings.getString(key, "")
        var result: MutableList<DomainBillCompact>? = null
        try {
            result = gson.fromJson(json, object : TypeToken<List<DomainBillCompact>>() {}.type)
        } catch (t: Exception) {
            Log.ec(t)
        }
        return result ?: mutableListOf()
    }

    private fun putDomainList(key: String, list: List<DomainBillCompact?>) {
        try {
            // The element type is nullable, so null entries are written as JSON null.
            val json = gson.toJson(list, object : TypeToken<List<DomainBillCompact?>>() {}.type)
            val editor = settings.edit()
            editor.putString(key, json)
            // apply() commits to disk asynchronously, but the next read from the same preferences
            // already sees the new value.
            editor.apply()
        } catch (t: Exception) {
            Log.ec(t)
        }
    }

}
