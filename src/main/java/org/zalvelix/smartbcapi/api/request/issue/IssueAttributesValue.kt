/*
 * Wraps a nullable string-keyed attribute map and supplies a Gson TypeAdapter that writes it as
 * one JSON object. write builds a JsonObject tree entry by entry, putting JsonNull where a value
 * is null. It then emits the tree with null serialization switched on. A null wrapper or null map
 * becomes plain JSON null, and read always returns null.
 */
package org.zalvelix.smartbcapi.api.request.issue

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

open class IssueAttributesValue(
        val attributes: Map<String, Any?>?
) {

    class AttributesSerializer(gson: Gson) : TypeAdapter<IssueAttributesValue>() {
        private val gson: Gson = gson
        private val elementAdapter: TypeAdapter<JsonElement> = this.gson.getAdapter(JsonElement::class.java)
        private val objectAdapter: TypeAdapter<Any> = this.gson.getAdapter(Any::class.java)

        private fun serialize(map: Map<String, Any?>): JsonElement {
            val obj = JsonObject()
            for ((key, value) in map) {
                // Gson's Object adapter picks the adapter that matches each value's runtime type.
                val element = value?.let { objectAdapter.toJsonTree(it) } ?: JsonNull.INSTANCE
                obj.add(key, element)
            }
            return obj
        }

        // Null attribute values are written explicitly
        override fun write(out: JsonWriter?, value: IssueAttributesValue?) {
            if (value?.attributes != null) {
                // Without this, JsonWriter would drop every key whose element is JsonNull.
                out?.serializeNulls = true
                elementAdapter.write(out, serialize(value.attributes))
                out?.serializeNulls = false
            } else {
                out?.nullValue()
            }
        }

        override fun read(`in`: JsonReader?) = null
    }
}
