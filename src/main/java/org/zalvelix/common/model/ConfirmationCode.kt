/*
 * Holds the required length of a confirmation code and a delay in milliseconds, with value
 * equality over both.
 */
package org.zalvelix.common.model

class ConfirmationCode(val codeLength: Int, val delayMillis: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationCode) return false

        if (codeLength != other.codeLength) return false
        if (delayMillis != other.delayMillis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = codeLength
        // Folds the 64-bit delay into 32 bits by XORing its high and low halves, the same mixing
        // Long.hashCode uses.
        result = 31 * result + (delayMillis xor (delayMillis ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "ConfirmationCode(codeLength=$codeLength, delayMillis=$delayMillis)"
    }
}
