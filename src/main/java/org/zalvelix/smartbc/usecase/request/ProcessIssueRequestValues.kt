/*
 * Carries the inputs for processing an issue and gives them value equality. A LongArray's own
 * equals compares identity, so equals, hashCode and toString use content-based array helpers for
 * responsible.
 */
package org.zalvelix.smartbc.usecase.request

import android.location.Location

import java.util.Arrays

import org.zalvelix.smartbc.usecase.UseCase

class ProcessIssueRequestValues(val issueId: Long,
                                val attrs: Map<String, Any>?,
                                val responsible: LongArray?,
                                val geoLocation: Location?) : UseCase.RequestValues {

    override fun equals(other: Any?) = if (this === other) {
        true
    } else {
        other is ProcessIssueRequestValues
                && issueId == other.issueId && attrs == other.attrs
                && Arrays.equals(responsible, other.responsible) && geoLocation == other.geoLocation
    }

    override fun hashCode(): Int {
        var result = issueId.hashCode()
        result = 31 * result + (attrs?.hashCode() ?: 0)
        // contentHashCode matches the Arrays.equals check in equals; a null array hashes to 0.
        result = 31 * result + (responsible?.contentHashCode() ?: 0)
        result = 31 * result + (geoLocation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProcessIssueRequestValues(issueId=$issueId, attrs=$attrs, responsible=${Arrays.toString(responsible)}, geoLocation=$geoLocation)"
    }
}
