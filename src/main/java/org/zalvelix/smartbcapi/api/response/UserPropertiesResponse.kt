/*
 * Wraps a nullable C300UserProperties value as a single-field response.
 */
package org.zalvelix.smartbcapi.api.response

import org.zalvelix.smartbcapi.data.model.C300UserProperties

data class UserPropertiesResponse(val value: C300UserProperties?)
