/*
 * Compares the inventory items expected at a location with those found during an audit; sate and
 * locationId stay private but count in equality.
 */
package org.zalvelix.smartbcapi.api.response.inventory

data class InventoryAuditResponse(val id: Int,
                                  private val sate: String?,
                                  private val locationId: Long,
                                  val expectedItems: List<InventoryResponse>?,
                                  val foundItems: List<InventoryResponse>?)
