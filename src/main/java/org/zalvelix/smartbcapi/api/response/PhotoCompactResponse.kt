/*
 * Holds a photo's id and url with private setters, so outside code can set them only through
 * reflection. Identity rests on the id alone.
 */
package org.zalvelix.smartbcapi.api.response

class PhotoCompactResponse {

    var id: Long = 0
        private set
    var url: String? = null
        private set

    /**
     * Photos with the same id hash and compare equal even when their urls differ. For example, two
     * id 5 photos with different urls count once in a HashSet.
     */
    override fun hashCode() = id.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check requires the exact class, so a subclass instance is never equal.
        if (javaClass != other?.javaClass) return false
        if (id != (other as PhotoCompactResponse).id) return false
        return true
    }
}
