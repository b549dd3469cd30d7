/*
 * Holds payment fields and a processing URL, and turns the fields into a form-urlencoded POST
 * body. The keys always go out in the same order. Text fields are URL-encoded, while account and
 * amount are appended as they are.
 */
package org.zalvelix.common.c300

import java.net.URLEncoder

data class PaymentParamsC300(
        val data: Data?,
        val meta: Meta?) {

    data class Data(
            val account: String?,
            val amount: Float,
            val area_name: String?,
            val attr_1: String?,
            val attr_2: String?,
            val attr_3: String?,
            val attr_4: String?,
            val email: String?,
            val giszhkhels: String?,
            val giszhkhgku: String?,
            val giszhkhipd: String?,
            val giszhkhpdi: String?,
            val service: String?,
            val url_return: String?)

    data class Meta(
            val processing_url: String?)

    fun postString(): String {
        /**
         * Throws NullPointerException when data is null; meta is not read here.
         */
        val data = data!!
        val out = StringBuilder()
        /**
         * A null field keeps its key and is followed by the text null, because let gives null and
         * StringBuilder appends it as null, so a null email gives &email=null. Amount uses Float's
         * own text form, so 150f becomes amount=150.0.
         */
        out.append("account=")
                .append(data.account)
                .append("&amount=")
                .append(data.amount)
                .append("&area_name=")
                .append(data.area_name?.let { encode(it) })
                .append("&attr_1=")
                .append(data.attr_1?.let { encode(it) })
                .append("&attr_2=")
                .append(data.attr_2?.let { encode(it) })
                .append("&attr_3=")
                .append(data.attr_3?.let { encode(it) })
                .append("&attr_4=")
                .append(data.attr_4?.let { encode(it) })
                .append("&email=")
                .append(data.email?.let { encode(it) })
                .append("&giszhkhels=")
                .append(data.giszhkhels?.let { encode(it) })
                .append("&giszhkhgku=")
                .append(data.giszhkhgku?.let { encode(it) })
                .append("&giszhkhipd=")
                .append(data.giszhkhipd?.let { encode(it) })
                .append("&giszhkhpdi=")
                .append(data.giszhkhpdi?.let { encode(it) })
                .append("&service=")
                .append(data.service?.let { encode(it) })
                .append("&url_return=")
                .append(data.url_return?.let { encode(it) })
        return out.toString()
    }

    // URL-encodes the value, using %20 instead of + for spaces
    private fun encode(s: String): String {
        // URLEncoder has already turned any literal plus into %2B, so this replace changes only
        // the encoded spaces. For example, "a b+c" becomes a+b%2Bc and then a%20b%2Bc.
        return URLEncoder.encode(s, "utf-8").replace("+", "%20")
    }
}
