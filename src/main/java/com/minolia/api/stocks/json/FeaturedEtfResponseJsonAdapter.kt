/*
 * Converts FeaturedEtfResponse to and from JSON with eight required keys, including a nested array
 * of breakdown entries and a numeric return rate. fromJson reads each key into a local nullable
 * slot, skips unknown keys and builds the object only once the closing brace is read, so a missing
 * key fails after the whole object is consumed. toJson writes the same eight keys in a fixed
 * order, mapping the name property back to "bundle_name". Breakdown entries are handled by the
 * adapter Moshi supplies for the nested type.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeaturedEtfResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturedEtfResponse>() {
    /**
     * Each key's position here is what selectName returns: "asset_code" is 0 and
     * "return_rate_date" is 7, matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_code", "bundle_name",
            "display_name", "symbol", "breakdowns", "return_rate", "inception_date",
            "return_rate_date")

    /**
     * One adapter serves all five string fields; "assetCode" only labels this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "assetCode")

    /**
     * Elements are converted by the adapter Moshi holds for EtfBreakdownEntryResponse, so a
     * malformed entry fails inside this list read.
     */
    private val listAdapter: JsonAdapter<List<FeaturedEtfResponse.EtfBreakdownEntryResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FeaturedEtfResponse.EtfBreakdownEntryResponse::class.java), emptySet(), "breakdowns")

    /**
     * Float::class.javaPrimitiveType is the primitive float class and is never null, so the !!
     * cannot throw.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
            emptySet(), "returnRate")

    public override fun fromJson(reader: JsonReader): FeaturedEtfResponse {
        var assetCode: String? = null
        var name: String? = null
        var displayName: String? = null
        var symbol: String? = null
        var breakdowns: List<FeaturedEtfResponse.EtfBreakdownEntryResponse>? = null
        var returnRate: Float? = null
        var inceptionDate: String? = null
        var returnRateDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> assetCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetCode",
                        "asset_code", reader)
                // The JSON key "bundle_name" lands in the name property, and the error message
                // names both.
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "bundle_name", reader)
                2 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
                        "display_name", reader)
                3 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol", "symbol",
                        reader)
                // An empty "breakdowns" array is accepted and gives an empty list.
                4 -> breakdowns = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("breakdowns",
                        "breakdowns", reader)
                5 -> returnRate = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnRate",
                        "return_rate", reader)
                6 -> inceptionDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "inceptionDate", "inception_date", reader)
                7 -> returnRateDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "returnRateDate", "return_rate_date", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with all eight keys plus "extra" builds the response and ignores
        // "extra"; if "symbol" is omitted, missingProperty throws and names symbol.
        return FeaturedEtfResponse(
                assetCode = assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
                name = name ?: throw Util.missingProperty("name", "bundle_name", reader),
                displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
                    reader), symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
                    breakdowns = breakdowns ?: throw Util.missingProperty("breakdowns", "breakdowns", reader),
                    returnRate = returnRate ?: throw Util.missingProperty("returnRate", "return_rate", reader),
                    inceptionDate = inceptionDate ?: throw Util.missingProperty("inceptionDate",
                    "inception_date", reader), returnRateDate = returnRateDate ?:
                            throw Util.missingProperty("returnRateDate", "return_rate_date", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FeaturedEtfResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset_code")
        stringAdapter.toJson(writer, value_.assetCode)
        // The name property goes back out under "bundle_name", so reading and then writing keeps
        // the same key.
        writer.name("bundle_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("symbol")
        stringAdapter.toJson(writer, value_.symbol)
        writer.name("breakdowns")
        listAdapter.toJson(writer, value_.breakdowns)
        writer.name("return_rate")
        // The return rate is written as a JSON number, not as a string.
        floatAdapter.toJson(writer, value_.returnRate)
        writer.name("inception_date")
        stringAdapter.toJson(writer, value_.inceptionDate)
        writer.name("return_rate_date")
        stringAdapter.toJson(writer, value_.returnRateDate)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(FeaturedEtfResponse)"
}
