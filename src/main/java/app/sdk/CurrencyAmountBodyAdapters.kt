/*
 * Builds a hand-written Moshi JsonAdapter for CurrencyAmountBody on top of the Double and String
 * adapters that the given Moshi instance supplies. Reading makes one pass over the object and
 * matches each key against a prebuilt option list. Keys it does not know are skipped. Writing
 * always emits value, asset_code and type in that order.
 */
package app.sdk

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes CurrencyAmountBody ({"value", "asset_code", "type"}); all three are required. */
class CurrencyAmountBodyAdapters(moshi: Moshi) {
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java)
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)
    /**
     * The options yield indexes 0, 1 and 2 in this order, and the branches in fromJson depend on
     * it: reordering the names without the branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of("value", "asset_code", "type")

    fun adapter(): JsonAdapter<CurrencyAmountBody> = object : JsonAdapter<CurrencyAmountBody>() {
        override fun fromJson(reader: JsonReader): CurrencyAmountBody {
            var value: Double? = null
            var assetCode: String? = null
            var assetType: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // An explicit JSON null for a known key fails here at once. A key that is
                    // absent fails only after endObject, through missingProperty. A repeated key
                    // keeps its last value, because each match overwrites the local.
                    0 -> value = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
                    1 -> assetCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetCode", "asset_code", reader)
                    2 -> assetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetType", "type", reader)
                    -1 -> { reader.skipName(); reader.skipValue() }
                }
            }
            reader.endObject()
            return CurrencyAmountBody(
                value ?: throw Util.missingProperty("value", "value", reader),
                assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
                assetType ?: throw Util.missingProperty("assetType", "type", reader),
            )
        }

        override fun toJson(writer: JsonWriter, value: CurrencyAmountBody?) {
            // Passing null is rejected rather than written as JSON null, so a nullable property
            // needs this adapter wrapped in nullSafe.
            if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            writer.beginObject()
            writer.name("value"); doubleAdapter.toJson(writer, value.value)
            writer.name("asset_code"); stringAdapter.toJson(writer, value.assetCode)
            writer.name("type"); stringAdapter.toJson(writer, value.assetType)
            writer.endObject()
        }
    }
}
