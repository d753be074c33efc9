/*
 * Converts between a JSON object with snake_case keys and UserProfileResponse, whose fourteen
 * fields are all nullable: thirteen strings and one nested UserEmploymentResponse. Reading walks
 * the object key by key and matches each name against the options table. It hands the value to the
 * string adapter or the employment adapter, then builds the object once the loop ends. Writing
 * emits the same fourteen keys in a fixed order. Both adapters are obtained from the Moshi
 * instance once, at construction, and reused for every call.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER")
public class UserProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileResponse>() {
    /**
     * A key's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this order; inserting or moving a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile_phone", "date_of_birth", "first_name",
        "middle_name", "last_name", "gender", "address1", "address2", "postal_code", "city", "state",
        "country_of_birth", "employment", "citizenship")

    /**
     * One String? adapter serves all thirteen string fields, because they share a type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobilePhone")

    private val employmentAdapter: JsonAdapter<UserEmploymentResponse?> =
        moshi.adapter(UserEmploymentResponse::class.java, emptySet(), "employment")

    public override fun toString(): String {
        // Capacity 41 is the exact length of the resulting text: 20 + 1 + 19 + 1 characters.
        return buildString(41) {
            append("GeneratedJsonAdapter").append('(').append("UserProfileResponse").append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): UserProfileResponse {
        // Each local starts as null, so a key absent from the input stays null in the result, and
        // a key that appears twice keeps its last value.
        var mobilePhone: String? = null
        var dateOfBirth: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var gender: String? = null
        var address1: String? = null
        var address2: String? = null
        var postCode: String? = null
        var city: String? = null
        var stateCode: String? = null
        var birthCountry: String? = null
        var employment: UserEmploymentResponse? = null
        var citizenship: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mobilePhone = stringAdapter.fromJson(reader)
                1 -> dateOfBirth = stringAdapter.fromJson(reader)
                2 -> firstName = stringAdapter.fromJson(reader)
                3 -> middleName = stringAdapter.fromJson(reader)
                4 -> lastName = stringAdapter.fromJson(reader)
                5 -> gender = stringAdapter.fromJson(reader)
                6 -> address1 = stringAdapter.fromJson(reader)
                7 -> address2 = stringAdapter.fromJson(reader)
                8 -> postCode = stringAdapter.fromJson(reader)
                9 -> city = stringAdapter.fromJson(reader)
                10 -> stateCode = stringAdapter.fromJson(reader)
                11 -> birthCountry = stringAdapter.fromJson(reader)
                12 -> employment = employmentAdapter.fromJson(reader)
                13 -> citizenship = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserProfileResponse(
            mobilePhone = mobilePhone,
            dateOfBirth = dateOfBirth,
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
            gender = gender,
            address1 = address1,
            address2 = address2,
            postCode = postCode,
            city = city,
            stateCode = stateCode,
            birthCountry = birthCountry,
            employment = employment,
            citizenship = citizenship,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserProfileResponse?): Unit {
        if (value_ == null) {
            // Only a null top-level value is rejected here. Null fields inside a non-null value go
            // to their adapters, which write JSON null, or nothing if the writer does not
            // serialize nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile_phone")
        stringAdapter.toJson(writer, value_.mobilePhone)
        writer.name("date_of_birth")
        stringAdapter.toJson(writer, value_.dateOfBirth)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("middle_name")
        stringAdapter.toJson(writer, value_.middleName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("address1")
        stringAdapter.toJson(writer, value_.address1)
        writer.name("address2")
        stringAdapter.toJson(writer, value_.address2)
        // The property postCode goes out under postal_code, stateCode under state and birthCountry
        // under country_of_birth, matching the names fromJson accepts.
        writer.name("postal_code")
        stringAdapter.toJson(writer, value_.postCode)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("state")
        stringAdapter.toJson(writer, value_.stateCode)
        writer.name("country_of_birth")
        stringAdapter.toJson(writer, value_.birthCountry)
        writer.name("employment")
        employmentAdapter.toJson(writer, value_.employment)
        writer.name("citizenship")
        stringAdapter.toJson(writer, value_.citizenship)
        writer.endObject()
    }
}
