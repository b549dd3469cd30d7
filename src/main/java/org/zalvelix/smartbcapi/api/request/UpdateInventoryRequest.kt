/*
 * Holds nullable responsible, owner, type and location ids, file ids and a comment.
 */
package org.zalvelix.smartbcapi.api.request

data class UpdateInventoryRequest (val responsibleId: Long?, val ownerId: Long?, val typeId: Int?, val fileIds: List<Long>?, val comment: String?, val locationId: Long?)
