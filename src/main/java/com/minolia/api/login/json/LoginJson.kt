/*
 * Request and response bodies for login and token refresh, each with a hand-written Moshi adapter.
 * Every fromJson reads the object through readStrings into a map from name to string, then takes
 * each field with required, which throws Moshi's missing-property error. Every toJson writes its
 * fields in order with writeStrings. Region, in LoginResponse, is the only optional field.
 */
package com.minolia.api.login.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Bodies of the v1/auth/ endpoints (AuthApi), with their Moshi adapters.

@JsonClass(generateAdapter = true)
class LoginRequestBody(@Json(name = "email") val email: String, @Json(name = "password") val password: String)

@JsonClass(generateAdapter = true)
class LoginResponse(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "region") val region: String?,
)

@JsonClass(generateAdapter = true)
class RefreshTokenBody(@Json(name = "refresh_token") val refreshToken: String)

@JsonClass(generateAdapter = true)
class RefreshTokenResponse(@Json(name = "access_token") val accessToken: String)

/** Reads an object of string fields; other values are skipped. */
private fun JsonReader.readStrings(): Map<String, String?> {
    val fields = HashMap<String, String?>()
    beginObject()
    while (hasNext()) {
        val name = nextName()
        // Only string tokens are kept. A number, boolean, null, array or object is skipped, so
        // that field reads as absent. A name that repeats keeps its last string value.
        if (peek() == JsonReader.Token.STRING) fields[name] = nextString() else skipValue()
    }
    endObject()
    return fields
}

/**
 * property is the Kotlin name and json is the wire name, and both appear only in the error. A
 * field that is missing, or that was skipped as a non-string, throws the same way.
 */
private fun Map<String, String?>.required(property: String, json: String, reader: JsonReader): String =
    this[json] ?: throw Util.missingProperty(property, json, reader)

private fun JsonWriter.writeStrings(vararg fields: Pair<String, String?>) {
    beginObject()
    for ((name, value) in fields) name(name).value(value)
    endObject()
}

class LoginRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequestBody>() {
    override fun fromJson(reader: JsonReader) = reader.readStrings().let {
        LoginRequestBody(it.required("email", "email", reader), it.required("password", "password", reader))
    }

    override fun toJson(writer: JsonWriter, value: LoginRequestBody?) {
        // toJson needs a non-null value; a null value throws at value!!.
        writer.writeStrings("email" to value!!.email, "password" to value.password)
    }
}

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {
    override fun fromJson(reader: JsonReader) = reader.readStrings().let {
        // region skips the required check, so a missing field is null. For
        // {"access_token":"a","refresh_token":"r","region":5}, region is null because the number
        // was skipped.
        LoginResponse(
            it.required("accessToken", "access_token", reader),
            it.required("refreshToken", "refresh_token", reader),
            it["region"],
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        writer.writeStrings(
            "access_token" to value!!.accessToken, "refresh_token" to value.refreshToken, "region" to value.region,
        )
    }
}

class RefreshTokenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenBody>() {
    /**
     * A body without a string refresh_token throws, naming both refreshToken and refresh_token.
     */
    override fun fromJson(reader: JsonReader) =
        RefreshTokenBody(reader.readStrings().required("refreshToken", "refresh_token", reader))

    override fun toJson(writer: JsonWriter, value: RefreshTokenBody?) {
        writer.writeStrings("refresh_token" to value!!.refreshToken)
    }
}

class RefreshTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenResponse>() {
    /**
     * Same single-field read as RefreshTokenBody, for access_token.
     */
    override fun fromJson(reader: JsonReader) =
        RefreshTokenResponse(reader.readStrings().required("accessToken", "access_token", reader))

    override fun toJson(writer: JsonWriter, value: RefreshTokenResponse?) {
        writer.writeStrings("access_token" to value!!.accessToken)
    }
}
