/*
 * Holds the name for a new inventory type as its only field.
 */
package org.zalvelix.smartbcapi.api.request

data class CreateInventoryTypeRequest(
        val name:String
)
