/*
 * Gson TypeAdapter that writes an UpdateInventoryRequest as a JSON object with snake_case keys.
 * write emits the fields in a fixed order and sends owner_id and location_id through
 * writeNullable, where -1 becomes an explicit JSON null.
 */
package org.zalvelix.smartbcapi.api.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.zalvelix.smartbcapi.api.request.UpdateInventoryRequest

/**
 * Writes the nullable UpdateInventoryRequest fields [UpdateInventoryRequest.locationId] and
 * [UpdateInventoryRequest.ownerId] as explicit nulls - with [JsonWriter.setSerializeNulls] -
 * when they are -1.
 */
class UpdateInventoryRequestSerializer : TypeAdapter<UpdateInventoryRequest>() {
  override fun write(writer: JsonWriter?, request: UpdateInventoryRequest?) {
    // The writer stays open; its owner closes it.
    writer?.let {
      // A null request is written as JSON null instead of an object.
      if (request == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
      writeNullable(writer, "owner_id", request.ownerId)
      writeNullable(writer, "location_id", request.locationId)
      writer.name("responsible_id").value(request.responsibleId)
      writer.name("type_id").value(request.typeId)
      writer.name("comment").value(request.comment)
      // When fileIds is null the file_ids key is left out; an empty list is written as [].
      request.fileIds?.let {
        writer.name("file_ids").beginArray()
        for (id in it) writer.value(id)
        writer.endArray()
      }
      writer.endObject()
    }
  }

  private fun writeNullable(writer: JsonWriter, name: String, value: Long?) {
    // Example: 5 writes "owner_id":5, and -1 writes "owner_id":null. A null value goes through
    // value(null), which a writer that is not serializing nulls drops together with its name.
    if (value == null || -1L != value) {
      writer.name(name).value(value)
    } else {
      // Null serialization is turned on for this one field and then off, so later null values in
      // the object are skipped.
      writer.serializeNulls = true
      writer.name(name).nullValue()
      writer.serializeNulls = false
    }
  }

  override fun read(reader: JsonReader?): UpdateInventoryRequest? {
    return null
  }
}
