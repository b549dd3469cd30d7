/*
 * Reports an account's accruals, outstanding debts and balance, each section nullable inside a
 * nullable data wrapper.
 */
package org.zalvelix.smartbcapi.api.response.c300

data class OwnAccrualsC300Response(val data: Data?) {

    class Data {
        val accruals: Array<Accrual>? = null
        val debts: Array<Debt>? = null
        val balance: Balance? = null
    }

    class Accrual {
        val month: String? = null
        val sectorCode: String? = null
        val accrualId: String? = null
        val docId: String? = null
        val date: String? = null
        /**
         * Amounts default to zero rather than null, so a missing amount cannot be told apart from
         * a real zero.
         */
        val value: Float = 0.toFloat()
        val debt: Float = 0.toFloat()
        val penalties: Float = 0.toFloat()
    }

    class Debt {
        val month: String? = null
        val sectorCode: String? = null
        val accrualId: String? = null
        val docId: String? = null
        val value: Float = 0.toFloat()
        val debt: Float = 0.toFloat()
        /**
         * pay_till stays a raw string; no date parsing happens here.
         */
        val pay_till: String? = null
    }

    class Balance {
        val rent: Float = 0.toFloat()
    }
}
