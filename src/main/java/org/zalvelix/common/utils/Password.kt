/*
 * Each UTF-8 byte is XOR-ed with KEY and Base64-encoded; decrypt undoes both steps.
 */
package org.zalvelix.common.utils

import com.google.common.io.BaseEncoding

object Password {
    private val KEY: Int = 67
    
    fun encrypt(pwd: String): String {
        return BaseEncoding.base64().encode(pwd.toByteArray().map { (it.toInt() xor KEY).toByte() }.toByteArray())
    }

    fun decrypt(pwd: String): String {
        // XOR-ing with the same KEY again restores the original bytes, so decrypt(encrypt(s))
        // returns s.
        return BaseEncoding.base64().decode(pwd).map { (it.toInt() xor KEY).toByte() }.toByteArray().toString(Charsets.UTF_8)
    }
}
