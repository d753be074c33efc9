/*
 * Reads and writes MinoliaPayTransferResponseBody, handing each key to the adapter for its type.
 * id uses a String adapter; merchant, amount and stockback use the MerchantResponse and
 * CurrencyAmountBody adapters; items uses a List adapter whose elements go through the
 * ItemResponse adapter. Because every field is nullable, fromJson never throws for a missing or
 * null key; an absent key just leaves its field null. toJson writes all five keys in a fixed
 * order, whatever order they were read in.
 */
package com.minolia.api.transfer.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.transactions.json.MerchantResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MinoliaPayTransferResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MinoliaPayTransferResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "merchant", "amount",
            "stockback", "items")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val merchantAdapter: JsonAdapter<MerchantResponse> = moshi.adapter(MerchantResponse::class.java,
            emptySet(), "merchant")

    /**
     * Shared by amount and stockback, since both hold a CurrencyAmountBody.
     */
    private val currencyAmountAdapter: JsonAdapter<CurrencyAmountBody> =
            moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "amount")

    /**
     * Types.newParameterizedType builds List<ItemResponse>, so Moshi can find a list adapter for
     * that element type. The plain List class alone would lose the element type.
     */
    private val itemsAdapter: JsonAdapter<List<MinoliaPayTransferResponseBody.ItemResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MinoliaPayTransferResponseBody.ItemResponse::class.java), emptySet(), "items")

    override fun toString(): String = "GeneratedJsonAdapter(${"MinoliaPayTransferResponseBody"})"

    override fun fromJson(reader: JsonReader): MinoliaPayTransferResponseBody {
        var id: String? = null
        var merchant: MerchantResponse? = null
        var amount: CurrencyAmountBody? = null
        var stockback: CurrencyAmountBody? = null
        var items: List<MinoliaPayTransferResponseBody.ItemResponse>? = null
        reader.beginObject()
        // Keys can arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped along with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> merchant = merchantAdapter.fromJson(reader)
                2 -> amount = currencyAmountAdapter.fromJson(reader)
                3 -> stockback = currencyAmountAdapter.fromJson(reader)
                4 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MinoliaPayTransferResponseBody(
                id = id,
                merchant = merchant,
                amount = amount,
                stockback = stockback,
                items = items)
    }

    /**
     * A null body throws, but null fields are still passed to their adapters.
     */
    override fun toJson(writer: JsonWriter, value: MinoliaPayTransferResponseBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("merchant")
        merchantAdapter.toJson(writer, value.merchant)
        writer.name("amount")
        currencyAmountAdapter.toJson(writer, value.amount)
        writer.name("stockback")
        currencyAmountAdapter.toJson(writer, value.stockback)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
