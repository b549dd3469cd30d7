/*
 * Empty abstract base that each ExternalPayment implementation narrows to its own parameter type.
 */
package org.zalvelix.common.utils.payment

abstract class PaymentParams
