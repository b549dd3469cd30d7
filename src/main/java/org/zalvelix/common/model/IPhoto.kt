/*
 * Contract for photo items: a Long id plus the URL of the image.
 */
package org.zalvelix.common.model

interface IPhoto {
    fun id(): Long
    fun photoUrl(): String
}
