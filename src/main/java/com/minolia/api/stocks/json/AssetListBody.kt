/*
 * Wraps a list of asset strings that travels under the single JSON key "assets".
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class AssetListBody(@Json(name = "assets") assets: List<String>) {
    /**
     * A list of the assets.
     */
    public val assets: List<String> = assets
}
