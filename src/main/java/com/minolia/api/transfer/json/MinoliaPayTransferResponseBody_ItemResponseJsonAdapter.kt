/*
 * Converts one ItemResponse to and from a JSON object with the keys sku, description, image_url
 * and amount. These map to the Kotlin fields id, name, imageUrl and amount. All four are nullable,
 * so fromJson accepts missing or null keys and leaves those fields null. toJson writes every key
 * in a set order.
 */
package com.minolia.api.transfer.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MinoliaPayTransferResponseBody_ItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MinoliaPayTransferResponseBody.ItemResponse>() {
    /**
     * selectName returns 0 to 3 in this order, matching the when branches. Any other key gives -1
     * and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sku", "description",
            "image_url", "amount")

    /**
     * One String adapter reads and writes sku, description and image_url.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val amountAdapter: JsonAdapter<CurrencyAmountBody> =
            moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "amount")

    override fun toString(): String =
            "GeneratedJsonAdapter(${"MinoliaPayTransferResponseBody.ItemResponse"})"

    override fun fromJson(reader: JsonReader): MinoliaPayTransferResponseBody.ItemResponse {
        var id: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var amount: CurrencyAmountBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"sku":"a1","extra":1}, id becomes a1 and extra is skipped. name, imageUrl
                // and amount stay null.
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = idAdapter.fromJson(reader)
                2 -> imageUrl = idAdapter.fromJson(reader)
                3 -> amount = amountAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MinoliaPayTransferResponseBody.ItemResponse(
                id = id,
                name = name,
                imageUrl = imageUrl,
                amount = amount)
    }

    /**
     * Throws on a null item. Field values are written under their JSON names, so id is written as
     * sku.
     */
    override fun toJson(writer: JsonWriter, value: MinoliaPayTransferResponseBody.ItemResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sku")
        idAdapter.toJson(writer, value.id)
        writer.name("description")
        idAdapter.toJson(writer, value.name)
        writer.name("image_url")
        idAdapter.toJson(writer, value.imageUrl)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.endObject()
    }
}
