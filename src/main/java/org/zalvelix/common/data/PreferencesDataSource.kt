/*
 * Declares a key-value store typed by value: strings, string lists, ints, longs, booleans and long
 * lists, plus removal and start-time tracking per key.
 */
package org.zalvelix.common.data

interface PreferencesDataSource {

    /**
     * An empty companion object, which lets extension members be declared on
     * PreferencesDataSource.Companion.
     */
    companion object;

    /**
     * putString returns a String, unlike the other put methods, which return nothing.
     */
    fun putString(key: String, value: String): String

    /**
     * This overload takes no default, unlike the one below.
     */
    fun getString(key: String): String

    fun getString(key: String, defValue: String): String

    fun putStringList(key: String, value: List<String>)

    fun getStringList(key: String): List<String>

    fun putInt(key: String, value: Int)

    fun getInt(key: String, defValue: Int): Int

    fun putLong(key: String, value: Long)

    fun getLong(key: String, defaultLong: Long): Long

    fun putBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, defaultBoolean: Boolean): Boolean

    fun remove(key: String)

    fun putLongList(key: String, list: List<Long>)

    fun getLongList(key: String): List<Long>

    fun updateLastStartTime(key: String)

    /**
     * isTimeToStart takes an interval and uses the same key as updateLastStartTime and
     * getLastStartTime.
     */
    fun isTimeToStart(key: String, interval: Long): Boolean

    fun getLastStartTime(key: String): Long

}
