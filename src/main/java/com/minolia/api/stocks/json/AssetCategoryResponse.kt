package com.minolia.api.stocks.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only description may be absent or null in JSON. Every other field is required and non-null, and
 * assets may be an empty list.
 */
@JsonClass(generateAdapter = true)
public class AssetCategoryResponse(
    @Json(name = "id") id: String,
    @Json(name = "name") name: String,
    @Json(name = "icon") icon: String,
    @Json(name = "slug") slug: String,
    @Json(name = "assets") assets: List<String>,
    @Json(name = "description") description: String?
) {
    /**
     * The category identifier.
     */
    public val id: String = id

    /**
     * The category name.
     */
    public val name: String = name

    /**
     * The category icon.
     */
    public val icon: String = icon

    /**
     * The category slug.
     */
    public val slug: String = slug

    /**
     * The category assets.
     */
    public val assets: List<String> = assets

    /**
     * The category description.
     */
    public val description: String? = description
}
