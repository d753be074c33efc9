/*
 * Converts OrderStatusBody to and from a JSON object with one key, order_status. fromJson loops
 * over the keys, keeps order_status and skips unknown keys along with their values. It fails if
 * order_status is null or missing. toJson refuses a null body and writes the key back.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderStatusBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderStatusBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order_status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "orderStatus")

    /**
     * 37 is the length of the appended text.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(OrderStatusBody)") }

    override fun fromJson(reader: JsonReader): OrderStatusBody {
        var orderStatus: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If order_status appears more than once, the last value read wins.
            when (reader.selectName(options)) {
                0 -> {
                    orderStatus = stringAdapter.fromJson(reader)
                    // An explicit null fails here with unexpectedNull; a missing key instead falls
                    // through to missingProperty after endObject.
                    if (orderStatus == null) throw Util.unexpectedNull("orderStatus",
                        "order_status", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (orderStatus == null) throw Util.missingProperty("orderStatus", "order_status", reader)
        return OrderStatusBody(
            orderStatus = orderStatus,
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderStatusBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_status")
        stringAdapter.toJson(writer, value_.orderStatus)
        writer.endObject()
    }
}
