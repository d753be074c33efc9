/*
 * Reads and writes UpdateJarImageRequestBody as a JSON object with the keys name and image_prefix.
 * fromJson accepts keys in any order, skips unknown ones and requires name. toJson always writes
 * both names in that order.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateJarImageRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateJarImageRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "image_prefix")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val imagePrefixAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imagePrefix")

    /**
     * Only name is checked: JSON null throws unexpectedNull during the loop, and absence throws
     * missingProperty after endObject. image_prefix may be missing or null.
     */
    public override fun fromJson(reader: JsonReader): UpdateJarImageRequestBody {
        var name: String? = null
        var imagePrefix: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                1 -> imagePrefix = imagePrefixAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateJarImageRequestBody(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            imagePrefix = imagePrefix,
        )
    }

    /**
     * A null imagePrefix still goes through imagePrefixAdapter, and the writer's serializeNulls
     * setting decides whether the image_prefix pair appears.
     */
    public override fun toJson(writer: JsonWriter, `value_`: UpdateJarImageRequestBody?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, `value_`.name)
        writer.name("image_prefix")
        imagePrefixAdapter.toJson(writer, `value_`.imagePrefix)
        writer.endObject()
    }

    /**
     * 47 is the length of GeneratedJsonAdapter(UpdateJarImageRequestBody): 21 + 25 + 1.
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("UpdateJarImageRequestBody").append(')') }
}
