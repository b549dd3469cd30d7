/*
 * Mirrors a location node as Gson reads it. Each @SerializedName maps a snake_case JSON key onto a
 * property. The children field nests further LocationResponse values, so a whole tree can load in
 * one pass. Nested types describe the location's kind and its service providers.
 */
package org.zalvelix.smartbcapi.api.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The serviceProviders field is an Array, so the generated equals and hashCode compare it by
 * reference. Two responses with equal provider contents are therefore unequal unless they share
 * the same array.
 */
data class LocationResponse(
        @SerializedName("id")
        val id: Long = 0,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("parent_id")
        val parentId: Long = 0,
        @SerializedName("parent_names")
        val parentNames: ArrayList<String>? = null,
        @SerializedName("has_children")
        val hasChildren: Boolean = false,
        @SerializedName("children")
        val children: ArrayList<LocationResponse>? = null,
        @SerializedName("location_type")
        val locationType: LocationResponse.LocationType? = null,
        @SerializedName("management_company_id")
        val managementCompanyId: Int = 0,
        @SerializedName("full_path")
        val fullPath: String? = null,
        @SerializedName("service_providers")
        val serviceProviders: Array<ServiceProvider>? = null
) {

    /**
     * The verifiable flag and the verificationParams list are read independently, and nothing here
     * checks that they agree.
     */
    data class LocationType(
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("name_ru")
            val nameRu: String? = null,
            @SerializedName("icon_url")
            val iconUrl: String? = null,
            @SerializedName("verifiable")
            val isVerifiable: Boolean = false,
            @SerializedName("verification_params")
            val verificationParams: ArrayList<String>? = null
    )

    data class ServiceProvider(
            val service: String? = null,
            val data: Data? = null
    ) {
        /**
         * Data is a plain class, not a data class, so ServiceProvider equality compares Data by
         * reference.
         */
        class Data(
                val baseUrl: String? = null,
                val provider: String? = null
        )
    }

}
