/*
 * Holds one setting as three required strings: name, type and value. SettingsResponseJsonAdapter
 * reads and writes them under those same JSON keys.
 */
package com.minolia.api.settings.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class SettingsResponse(
    @Json(name = "name") name: String,
    @Json(name = "type") type: String,
    @Json(name = "value") value: String
) {
    /**
     * The settings name.
     */
    public val name: String = name

    /**
     * The settings type.
     */
    public val type: String = type

    /**
     * The settings value.
     */
    public val `value`: String = value
}
