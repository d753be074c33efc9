/*
 * Converts AssetCategoryResponse to and from a JSON object with five required keys ("id", "name",
 * "icon", "slug" and "assets") and an optional "description". fromJson collects values by key in
 * any order, then checks after the closing brace that every required key was seen. toJson writes
 * all six keys in a fixed order. One string adapter serves the four string fields, while the list
 * and the nullable description each have their own adapter.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AssetCategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AssetCategoryResponse>()
        {
    /**
     * Index order here drives the numbered branches in fromJson: "id" is 0 and "description" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon", "slug",
            "assets", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "assets")

    /**
     * Unlike stringAdapter, this one is typed String?, so a JSON null is accepted and stored
     * rather than rejected.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    public override fun fromJson(reader: JsonReader): AssetCategoryResponse {
        var id: String? = null
        var name: String? = null
        var icon: String? = null
        var slug: String? = null
        var assets: List<String>? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                        reader)
                3 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
                        reader)
                // An empty array is accepted and yields an empty list; only a null or absent
                // "assets" fails.
                4 -> assets = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets",
                        "assets", reader)
                // There is no null check here, so both {"description":null} and a missing key
                // leave description null without error.
                5 -> description = descriptionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"id":"1","name":"Tech","icon":"i","slug":"tech","assets":[]} builds a category
        // with no assets and a null description, while dropping "slug" throws here.
        return AssetCategoryResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
                description = description
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AssetCategoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("assets")
        listOfStringAdapter.toJson(writer, value_.assets)
        writer.name("description")
        // A null description is handed to the adapter unchanged; whether the key then appears as
        // null depends on the writer's settings.
        descriptionAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(AssetCategoryResponse)"
}
