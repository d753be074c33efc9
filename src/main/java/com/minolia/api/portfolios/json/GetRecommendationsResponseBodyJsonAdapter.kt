/*
 * Reads and writes GetRecommendationsResponseBody as a JSON object holding one required portfolios
 * array, ignoring any other keys.
 */
package com.minolia.api.portfolios.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetRecommendationsResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRecommendationsResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portfolios")

    /**
     * The parameterized type lets Moshi resolve a List adapter whose elements go through the
     * PortfolioResponse adapter.
     */
    private val portfoliosAdapter: JsonAdapter<List<PortfolioResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PortfolioResponse::class.java),
            emptySet(), "portfolios")

    override fun fromJson(reader: JsonReader): GetRecommendationsResponseBody {
        var portfolios: List<PortfolioResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null array fails here, while an empty array passes and yields an empty
                    // list.
                    portfolios = portfoliosAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portfolios",
                        "portfolios", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is reported only now, after the whole object has been consumed.
        return GetRecommendationsResponseBody(
            portfolios ?: throw Util.missingProperty("portfolios", "portfolios", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRecommendationsResponseBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portfolios")
        // portfoliosAdapter writes the list as a JSON array, element by element.
        portfoliosAdapter.toJson(writer, value_.portfolios)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetRecommendationsResponseBody)"
}
