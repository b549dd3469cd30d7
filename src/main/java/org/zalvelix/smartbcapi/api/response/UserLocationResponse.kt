/*
 * Describes one user location with its name parts, type and verification flags.
 */
package org.zalvelix.smartbcapi.api.response

/**
 * The private userId still takes part in equals, hashCode, toString and copy, so two locations
 * that differ only by user are unequal.
 */
data class UserLocationResponse(val id: Long,
                                val name: String?,
                                val fullName: ArrayList<String>?,
                                val typeId: Int,
                                val typeName: String?,
                                val typeTitle: String?,
                                val verified: Boolean,
                                val verifiable: Boolean,
                                private val userId: Long)
