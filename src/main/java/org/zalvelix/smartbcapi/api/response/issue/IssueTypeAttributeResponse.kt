/*
 * Holds one attribute of an issue type as a mutable data class whose fields are all nullable or
 * defaulted, so any subset can be filled; availableIf stays an unparsed Gson JsonElement tree, and
 * type-specific settings sit in the nested options object.
 */
package org.zalvelix.smartbcapi.api.response.issue

import com.google.gson.JsonElement

/**
 * Description of issue type parameters
 */
data class IssueTypeAttributeResponse (
    var id: String? = null,
    var name: String? = null,
    var type: String? = null,
    var internalName: String? = null,

    var renderer: String? = null,
    var defaultValue: Any? = null,

    var valuesDictId: String? = null,
    var values: Array<String>? = null,

    var minCount: Int = 0,
    var maxCount: Int = 0,

    var cta: String? = null,
    var actions: Map<String, Boolean>? = null,

    var readOnly: Boolean = false,

    var availableIf: JsonElement? = null,
    var options: OptionsResponse? = null
) {
    /**
     * Each option is nullable, which keeps an absent setting distinct from false or zero.
     */
    data class OptionsResponse (
        val disableGallery: Boolean? = null,
        val min: Double? = null,
        val max: Double? = null,
        val exp: Int? = null,
        val currency: String? = null,
        val regex: String? = null,
        val bulkMode: Boolean? = null,
        val fromNow: Boolean? = null,
        val editable: Boolean? = null,
        val useProfile: Boolean? = null,
        val actionNavigator: Boolean? = null
    )
}
