/*
 * Reads and writes AssetListBody as a JSON object whose only known key is "assets", an array of
 * strings. fromJson ignores any other key and fails if "assets" is absent or null. toJson always
 * writes exactly that one key.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AssetListBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AssetListBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assets")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "assets")

    public override fun fromJson(reader: JsonReader): AssetListBody {
        var assets: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array throws here; an empty array passes and gives an empty list.
                0 -> assets = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets",
                        "assets", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so it is skipped along with its
                    // value; {"assets":["a"],"x":{}} yields ["a"].
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence check runs only after endObject, so {} is fully consumed before
        // missingProperty throws.
        return AssetListBody(
                assets = assets ?: throw Util.missingProperty("assets", "assets", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AssetListBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assets")
        listOfStringAdapter.toJson(writer, value_.assets)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(AssetListBody)"
}
