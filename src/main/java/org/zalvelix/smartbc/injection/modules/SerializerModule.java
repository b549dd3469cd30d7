/*
 * Builds the Gson configuration, registering custom handling for API errors, issue attribute
 * values and inventory update requests.
 */
package org.zalvelix.smartbc.injection.modules;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.zalvelix.smartbcapi.api.exception.ApiException;
import org.zalvelix.smartbcapi.api.gson.ApiErrorDeserializer;
import org.zalvelix.smartbcapi.api.gson.UpdateInventoryRequestSerializer;
import org.zalvelix.smartbcapi.api.request.UpdateInventoryRequest;
import org.zalvelix.smartbcapi.api.request.issue.IssueAttributesValue;

public class SerializerModule {
    Gson provideGson() {
        // LOWER_CASE_WITH_UNDERSCORES maps a Java field such as issueId to the JSON key issue_id.
        // The attributes serializer gets its own default new Gson(), which has none of these
        // adapters or the naming policy.
        return new GsonBuilder()
                .registerTypeAdapter(ApiException.class, new ApiErrorDeserializer())
                .registerTypeAdapter(IssueAttributesValue.class, new IssueAttributesValue.AttributesSerializer(new Gson()))
                .registerTypeAdapter(UpdateInventoryRequest.class, new UpdateInventoryRequestSerializer())
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }
}
