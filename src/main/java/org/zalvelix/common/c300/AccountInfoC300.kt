/*
 * Reads account fields from a nested data, area and house structure. Each accessor dereferences
 * the chain with !!, so a missing level throws NullPointerException instead of returning null.
 */
package org.zalvelix.common.c300

class AccountInfoC300 {
    private val data: Data? = null

    fun areaId(): String? = data!!.area!!._id
    fun houseId(): String? = data!!.area!!.house!!._id
    fun accountNumber(): String? = data!!.number
    fun accountId(): String? = data!!._id

    fun apartmentName(): String? = data!!.area!!.str_number_full
    fun apartmentNumber(): String? = data!!.area!!.str_number

    /**
     * Joins the house address and the full apartment name with a comma; a null address or name is
     * written as the text null.
     */
    fun fullAddress(): String = data!!.area!!.house!!.address + ", " + data.area!!.str_number_full


    class Data {
        val _id: String? = null
        val number: String? = null
        val area: Area? = null
    }

    class Area {
        val _id: String? = null
        val str_number: String? = null
        val str_number_full: String? = null
        val house: House? = null
    }

    class House {
        val address: String? = null
        val _id: String? = null
    }
}
