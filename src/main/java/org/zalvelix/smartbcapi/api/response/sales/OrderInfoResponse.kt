/*
 * Read-only order model: a top-level order that holds a list of line items plus nested customer,
 * delivery and seller objects. Every property either has a private setter or is fully private, so
 * outside code can read the public ones but can assign none of them. Each class overrides equals,
 * hashCode and toString over all of its fields, private ones included. Nested objects and the line
 * list are compared and hashed through their own overrides, so two orders are equal only when
 * their whole object trees match field by field.
 */
package org.zalvelix.smartbcapi.api.response.sales

class OrderInfoResponse {
    var id: String? = null
        private set
    var displayId: Long = 0
        private set
    var totalPrice: Float = 0.toFloat()
        private set
    var discount: Float = 0.toFloat()
        private set
    /**
     * Private with no getter, yet it still takes part in equals, hashCode and toString, so two
     * orders that differ only here are unequal.
     */
    private var extId: Long = 0
    var orderLines: List<OrderLineResponse>? = null
        private set

    /**
     * Like extId, mcid and showcaseId are unreadable from outside but still decide equality and
     * the hash.
     */
    private var mcid: Int? = null
    private var showcaseId: Int? = null

    private var promocode: String? = null

    var customer: OrderCustomerResponse? = null
        private set
    var delivery: OrderDeliveryResponse? = null
        private set

    var seller: OrderSellerResponse? = null
        private set
    var printReceiptOnsite: Boolean = false
        private set
    var printRefundAvailable: Boolean = false
        private set
    var productsCount: Int? = null
        private set

    /**
     * Nullable, unlike totalPrice and discount, so an absent price stays null instead of
     * defaulting to zero.
     */
    var deliveryPrice: Float? = null
        private set

    /**
     * Checks fields in declaration order and returns false at the first mismatch; the order only
     * affects speed, not the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderInfoResponse) return false

        if (id != other.id) return false
        if (displayId != other.displayId) return false
        // Float.compareTo gives a total order in which NaN matches NaN, which keeps equality
        // consistent with hashCode, since hashCode hashes the float's bit pattern.
        if (totalPrice.compareTo(other.totalPrice) != 0) return false
        if (discount.compareTo(other.discount) != 0) return false
        if (extId != other.extId) return false
        // List equality is element-wise and order-sensitive, so the same lines in a different
        // order make the orders unequal.
        if (orderLines != other.orderLines) return false
        if (mcid != other.mcid) return false
        if (showcaseId != other.showcaseId) return false
        if (promocode != other.promocode) return false
        if (customer != other.customer) return false
        if (delivery != other.delivery) return false
        if (seller != other.seller) return false
        if (printReceiptOnsite != other.printReceiptOnsite) return false
        if (printRefundAvailable != other.printRefundAvailable) return false
        if (productsCount != other.productsCount) return false
        // boxed equality, not IEEE 754 comparison
        if (deliveryPrice as Any? != other.deliveryPrice) return false

        return true
    }

    /**
     * Folds each field into a running total with the multiplier 31, in the same order equals
     * checks them; a null field adds 0. Every field equals compares is hashed here, so equal
     * orders always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + displayId.hashCode()
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + extId.hashCode()
        // A list's hash comes from its elements' hashes in order, so it depends on
        // OrderLineResponse.hashCode below.
        result = 31 * result + (orderLines?.hashCode() ?: 0)
        result = 31 * result + (mcid?.hashCode() ?: 0)
        result = 31 * result + (showcaseId?.hashCode() ?: 0)
        result = 31 * result + (promocode?.hashCode() ?: 0)
        result = 31 * result + (customer?.hashCode() ?: 0)
        result = 31 * result + (delivery?.hashCode() ?: 0)
        result = 31 * result + (seller?.hashCode() ?: 0)
        // Booleans add 1 for true and 0 for false, so the two flags shift the hash only when set.
        result = 31 * result + (if (printReceiptOnsite) 1 else 0)
        result = 31 * result + (if (printRefundAvailable) 1 else 0)
        result = 31 * result + (productsCount?.hashCode() ?: 0)
        result = 31 * result + (deliveryPrice?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, private ones included. Nested objects and the line list print through
     * their own toString, and null fields print as "null".
     */
    override fun toString(): String {
        return "OrderInfoResponse(id=$id, displayId=$displayId, totalPrice=$totalPrice, discount=$discount, extId=$extId, orderLines=$orderLines, mcid=$mcid, showcaseId=$showcaseId, promocode=$promocode, customer=$customer, delivery=$delivery, seller=$seller, printReceiptOnsite=$printReceiptOnsite, printRefundAvailable=$printRefundAvailable, productsCount=$productsCount, deliveryPrice=$deliveryPrice)"
    }


    /**
     * One line item of the order; variantId is private but, like the other fields, still counts in
     * equality and the hash.
     */
    class OrderLineResponse {

        var id: Long = 0
            private set
        private var variantId: Int = 0
        var productId: Long = 0
            private set
        var title: String? = null
            private set
        var quantity: Int = 0
            private set
        var orderedQuantity: Int? = null
            private set
        var totalPrice: Float = 0.toFloat()
            private set
        var totalDiscountedPrice: Float = 0.toFloat()
            private set
        var discountAmount: Float = 0f
            private set
        var unitDiscountedPrice: Float = 0.0f
            private set
        var vatRate: Float = 0f
            private set
        var barcode: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderLineResponse) return false

            if (id != other.id) return false
            if (variantId != other.variantId) return false
            if (productId != other.productId) return false
            if (title != other.title) return false
            if (quantity != other.quantity) return false
            if (orderedQuantity != other.orderedQuantity) return false
            // The four price fields and vatRate are compared with compareTo for the same
            // total-order reason as the order's totalPrice.
            if (totalPrice.compareTo(other.totalPrice) != 0) return false
            if (totalDiscountedPrice.compareTo(other.totalDiscountedPrice) != 0) return false
            if (discountAmount.compareTo(other.discountAmount) != 0) return false
            if (unitDiscountedPrice.compareTo(other.unitDiscountedPrice) != 0) return false
            if (vatRate.compareTo(other.vatRate) != 0) return false
            if (barcode != other.barcode) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // An Int is its own hash, so it is added directly without calling hashCode.
            result = 31 * result + variantId
            result = 31 * result + productId.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + quantity
            // orderedQuantity is nullable while quantity is not, so a missing value hashes as 0.
            result = 31 * result + (orderedQuantity?.hashCode() ?: 0)
            result = 31 * result + totalPrice.hashCode()
            result = 31 * result + totalDiscountedPrice.hashCode()
            result = 31 * result + discountAmount.hashCode()
            result = 31 * result + unitDiscountedPrice.hashCode()
            result = 31 * result + vatRate.hashCode()
            result = 31 * result + (barcode?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OrderLineResponse(id=$id, variantId=$variantId, productId=$productId, title=$title, quantity=$quantity, orderedQuantity=$orderedQuantity, totalPrice=$totalPrice, totalDiscountedPrice=$totalDiscountedPrice, discountAmount=$discountAmount, unitDiscountedPrice=$unitDiscountedPrice, vatRate=$vatRate, barcode=$barcode)"
        }

    }

    /**
     * Customer attached to the order; all three fields decide equality.
     */
    class OrderCustomerResponse {
        var name: String? = null
            private set
        var mobile: String? = null
            private set
        var userId: Int = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderCustomerResponse) return false
            if (name != other.name) return false
            if (mobile != other.mobile) return false
            if (userId != other.userId) return false

            return true
        }

        /**
         * Worked example: name and mobile both null with userId 7 gives 0, then 31*0+0=0, then
         * 31*0+7=7.
         */
        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (mobile?.hashCode() ?: 0)
            result = 31 * result + userId
            return result
        }

        override fun toString(): String {
            return "OrderCustomerResponse(name=$name, mobile=$mobile, userId=$userId)"
        }
    }

    /**
     * Delivery details for the order; both fields decide equality.
     */
    class OrderDeliveryResponse {
        var deliveryLocationId: Long = 0
            private set
        var address: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderDeliveryResponse) return false

            if (deliveryLocationId != other.deliveryLocationId) return false
            if (address != other.address) return false

            return true
        }

        /**
         * Worked example: deliveryLocationId 5 hashes as 5 because its value fits in 32 bits, and
         * a null address adds 0, so the result is 31*5+0=155.
         */
        override fun hashCode(): Int {
            var result = deliveryLocationId.hashCode()
            result = 31 * result + (address?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OrderDeliveryResponse(deliveryLocationId=$deliveryLocationId, address=$address)"
        }
    }

    /**
     * Seller details; all six fields, the nullable strings and companyId, decide equality.
     */
    class OrderSellerResponse {
        var fullName: String? = null
            private set
        var shortName: String? = null
            private set
        var legalAddress: String? = null
            private set
        var inn: String? = null
            private set
        var taxation: String? = null
            private set
        var companyId: Int = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderSellerResponse) return false

            if (fullName != other.fullName) return false
            if (shortName != other.shortName) return false
            if (legalAddress != other.legalAddress) return false
            if (inn != other.inn) return false
            if (taxation != other.taxation) return false
            if (companyId != other.companyId) return false

            return true
        }

        /**
         * Same 31-multiplier scheme as the other classes. The Int companyId is added last without
         * a hashCode call, and each null string contributes 0.
         */
        override fun hashCode(): Int {
            var result = fullName?.hashCode() ?: 0
            result = 31 * result + (shortName?.hashCode() ?: 0)
            result = 31 * result + (legalAddress?.hashCode() ?: 0)
            result = 31 * result + (inn?.hashCode() ?: 0)
            result = 31 * result + (taxation?.hashCode() ?: 0)
            result = 31 * result + companyId
            return result
        }

        override fun toString(): String {
            return "OrderSellerResponse(fullName=$fullName, shortName=$shortName, legalAddress=$legalAddress, inn=$inn, taxation=$taxation, companyId=$companyId)"
        }
    }
}
