/*
 * Maps FundingSourceDefaultRequest to and from an object holding one is_default boolean.
 * Deserialisation reads keys until the object ends and skips unknown ones. It fails when
 * is_default is null or absent. Serialisation writes that single key and cannot accept a null
 * request.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
public class FundingSourceDefaultRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FundingSourceDefaultRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_default")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isDefault")

    override fun fromJson(reader: JsonReader): FundingSourceDefaultRequest {
        var isDefault: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If is_default appears more than once, the last value read is kept.
            when (reader.selectName(this@FundingSourceDefaultRequestJsonAdapter.options)) {
                0 -> isDefault = this@FundingSourceDefaultRequestJsonAdapter.booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("isDefault", "is_default", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent is_default fails here instead of defaulting to false, so the key must always
        // be present.
        return FundingSourceDefaultRequest(
            isDefault = isDefault ?: throw Util.missingProperty("isDefault", "is_default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, v_: FundingSourceDefaultRequest?) {
        // Writing a null request throws; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (v_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_default")
        this@FundingSourceDefaultRequestJsonAdapter.booleanAdapter.toJson(writer, v_.isDefault)
        writer.endObject()
    }

    /**
     * 49 is the exact string length: 21 prefix characters, 27 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("FundingSourceDefaultRequest").append(')') }

}
