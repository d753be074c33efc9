/*
 * Converts OrderResponse to and from JSON with Moshi's streaming reader and writer. fromJson walks
 * the object key by key and matches each name against a fixed option list. It stores each value in
 * a nullable local and builds the response only after every required key has been seen with a
 * non-null value. toJson writes the twelve keys back in one fixed order. The field adapters are
 * looked up once from the Moshi instance passed to the constructor, and both directions share
 * them.
 */
package com.minolia.api.stocks.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderResponse>() {
    /**
     * selectName returns each name's position in this list, so the numbered branches in fromJson
     * depend on this order; inserting a name in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "order_type",
        "side", "order_status", "created_datetime", "modified_datetime",
        "ordered_with_unit", "asset", "value", "quantity", "limit_price",
        "expiration")

    /**
     * One String adapter serves all seven required string keys; the last argument only names the
     * field in Moshi's lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val assetAdapter: JsonAdapter<OrderRequestBody.Asset> =
        moshi.adapter(OrderRequestBody.Asset::class.java, emptySet(), "asset")

    /**
     * Shared by value, quantity and limit_price, all of which accept a JSON null.
     */
    private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody?> =
        moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expiration")

    /**
     * 35 is the exact length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(OrderResponse)") }

    override fun fromJson(reader: JsonReader): OrderResponse {
        var id: String? = null
        var orderType: String? = null
        var side: String? = null
        var status: String? = null
        var created: String? = null
        var modified: String? = null
        var orderedWithUnit: String? = null
        var asset: OrderRequestBody.Asset? = null
        var value: CurrencyAmountBody? = null
        var quantity: CurrencyAmountBody? = null
        var limitPrice: CurrencyAmountBody? = null
        var expiration: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An index from options picks the field, and -1 means the key is not in the list; if a
            // key is repeated, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A key that is present but holds JSON null fails here. This is separate from
                    // a key that never appears, which fails after the loop.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    orderType = stringAdapter.fromJson(reader)
                    if (orderType == null) throw Util.unexpectedNull("orderType", "order_type",
                        reader)
                }

                2 -> {
                    side = stringAdapter.fromJson(reader)
                    if (side == null) throw Util.unexpectedNull("side", "side", reader)
                }

                3 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) throw Util.unexpectedNull("status", "order_status", reader)
                }

                4 -> {
                    created = stringAdapter.fromJson(reader)
                    if (created == null) throw Util.unexpectedNull("created", "created_datetime",
                        reader)
                }

                5 -> {
                    modified = stringAdapter.fromJson(reader)
                    if (modified == null) throw Util.unexpectedNull("modified", "modified_datetime",
                        reader)
                }

                6 -> {
                    orderedWithUnit = stringAdapter.fromJson(reader)
                    if (orderedWithUnit == null) throw Util.unexpectedNull("orderedWithUnit",
                        "ordered_with_unit", reader)
                }

                7 -> {
                    asset = assetAdapter.fromJson(reader)
                    if (asset == null) throw Util.unexpectedNull("asset", "asset", reader)
                }

                // Optional keys store whatever the adapter returns, so a JSON null and an absent
                // key both leave the property null.
                8 -> value = currencyAmountBodyAdapter.fromJson(reader)
                9 -> quantity = currencyAmountBodyAdapter.fromJson(reader)
                10 -> limitPrice = currencyAmountBodyAdapter.fromJson(reader)
                11 -> expiration = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A local that is still null here means its key never appeared; for example, a body
        // without order_status gets through the loop and then throws missingProperty naming status
        // and order_status.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (orderType == null) throw Util.missingProperty("orderType", "order_type", reader)
        if (side == null) throw Util.missingProperty("side", "side", reader)
        if (status == null) throw Util.missingProperty("status", "order_status", reader)
        if (created == null) throw Util.missingProperty("created", "created_datetime", reader)
        if (modified == null) throw Util.missingProperty("modified", "modified_datetime", reader)
        if (orderedWithUnit == null) throw Util.missingProperty("orderedWithUnit", "ordered_with_unit", reader)
        if (asset == null) throw Util.missingProperty("asset", "asset", reader)
        return OrderResponse(
            id = id,
            orderType = orderType,
            side = side,
            status = status,
            created = created,
            modified = modified,
            orderedWithUnit = orderedWithUnit,
            asset = asset,
            value = value,
            quantity = quantity,
            limitPrice = limitPrice,
            expiration = expiration,
        )
    }

    /**
     * Rejects a null order outright. Every key is written, optional ones included; whether a null
     * optional value appears as JSON null or is dropped depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: OrderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("order_type")
        stringAdapter.toJson(writer, value_.orderType)
        writer.name("side")
        stringAdapter.toJson(writer, value_.side)
        writer.name("order_status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("created_datetime")
        stringAdapter.toJson(writer, value_.created)
        writer.name("modified_datetime")
        stringAdapter.toJson(writer, value_.modified)
        writer.name("ordered_with_unit")
        stringAdapter.toJson(writer, value_.orderedWithUnit)
        writer.name("asset")
        assetAdapter.toJson(writer, value_.asset)
        writer.name("value")
        currencyAmountBodyAdapter.toJson(writer, value_.value)
        writer.name("quantity")
        currencyAmountBodyAdapter.toJson(writer, value_.quantity)
        writer.name("limit_price")
        currencyAmountBodyAdapter.toJson(writer, value_.limitPrice)
        writer.name("expiration")
        nullableStringAdapter.toJson(writer, value_.expiration)
        writer.endObject()
    }
}
