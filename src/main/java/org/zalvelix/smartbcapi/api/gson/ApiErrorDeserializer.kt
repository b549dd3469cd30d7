/*
 * Gson deserializer that builds an ApiException from a JSON object by reading "code" as an int and
 * "message" as a string. Input that is not an object, or that lacks either key, makes the call
 * throw.
 */
package org.zalvelix.smartbcapi.api.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.zalvelix.smartbcapi.api.exception.ApiException

class ApiErrorDeserializer : JsonDeserializer<ApiException> {
  override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): ApiException {
    val obj = jsonElement.asJsonObject
    return ApiException(
        code = obj["code"].asInt,
        errorMessage = obj["message"].asString
    )
  }
}
