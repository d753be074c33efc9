/*
 * Reads and writes SweepTransaction objects as JSON objects keyed by the snake_case names in
 * options. fromJson collects each recognised key into a nullable local and skips unknown keys. It
 * builds the result only after endObject, throwing for any of the six required properties that is
 * absent or null. toJson emits all ten keys in options order, using four delegate adapters
 * resolved from Moshi once at construction.
 */
package com.minolia.api.depositsweeper.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    names =
        arrayOf(
            "DEPRECATION",
            "DEPRECATION_ERROR",
            "unused",
        ),
)
class SweepTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<SweepTransaction>() {
    /**
     * Positions here are the integers matched in the when of fromJson; for example, result is 6
     * and jar_image_prefix is 9, so any order change must be mirrored there.
     */
    private val options =
        JsonReader.Options.of(
            "id",
            "created_datetime",
            "unit",
            "pct_value",
            "cur_value",
            "transaction",
            "result",
            "jar_id",
            "jar_name",
            "jar_image_prefix",
        )
    /**
     * One adapter serves all six required string keys; the id label does not limit it to that
     * field.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * javaObjectType requests a boxed Float, so a null or absent pct_value becomes null rather
     * than an error; a number is narrowed to float precision, so 0.1234567891 reads as about
     * 0.12345679.
     */
    private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "pctValue")
    /**
     * cur_value is decoded as a nested CurrencyAmountBody object by whatever adapter Moshi
     * supplies for that type.
     */
    private val nullableCurrencyAmountBodyAdapter =
        moshi.adapter<CurrencyAmountBody?>(CurrencyAmountBody::class.java, emptySet(), "curValue")
    /**
     * Reused for both optional strings, transaction and jar_image_prefix.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "transaction")
    override fun fromJson(reader: JsonReader): SweepTransaction? {
        var id: String? = null
        var createdDatetime: String? = null
        var unit: String? = null
        var pctValue: Float? = null
        var curValue: CurrencyAmountBody? = null
        var transaction: String? = null
        var sweepTransactionResult: String? = null
        var jarId: String? = null
        var jarName: String? = null
        var jarImagePrefix: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key outside options returns -1 and is not consumed, so its name and its whole
            // value, nested objects included, are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    createdDatetime =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "createdDatetime",
                                "created_datetime",
                                reader,
                            )
                2 ->
                    unit =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("unit", "unit", reader)
                3 -> pctValue = nullableFloatAdapter.fromJson(reader)
                4 -> curValue = nullableCurrencyAmountBodyAdapter.fromJson(reader)
                5 -> transaction = nullableStringAdapter.fromJson(reader)
                // The result key is stored as sweepTransactionResult; error messages name both the
                // property and the JSON key.
                6 ->
                    sweepTransactionResult =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "sweepTransactionResult",
                                "result",
                                reader,
                            )
                7 ->
                    jarId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("jarId", "jar_id", reader)
                8 ->
                    jarName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("jarName", "jar_name", reader)
                9 -> jarImagePrefix = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required-field checks run here in argument order, so an object lacking both id and
        // jar_name reports id first; the four optional properties pass through as null when their
        // keys were missing.
        return SweepTransaction(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createdDatetime =
                createdDatetime
                    ?: throw Util.missingProperty(
                        "createdDatetime",
                        "created_datetime",
                        reader,
                    ),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
            pctValue = pctValue,
            curValue = curValue,
            transaction = transaction,
            sweepTransactionResult =
                sweepTransactionResult
                    ?: throw Util.missingProperty(
                        "sweepTransactionResult",
                        "result",
                        reader,
                    ),
            jarId = jarId ?: throw Util.missingProperty("jarId", "jar_id", reader),
            jarName = jarName ?: throw Util.missingProperty("jarName", "jar_name", reader),
            jarImagePrefix = jarImagePrefix
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SweepTransaction?
    ) {
        // A null value is rejected rather than written as JSON null; callers who want null output
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("created_datetime")
        stringAdapter.toJson(writer, value.createdDatetime)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.name("pct_value")
        // With a JsonWriter whose serializeNulls is off, a null value also drops the name just
        // written, so the key is left out of the output.
        nullableFloatAdapter.toJson(writer, value.pctValue)
        writer.name("cur_value")
        nullableCurrencyAmountBodyAdapter.toJson(writer, value.curValue)
        writer.name("transaction")
        nullableStringAdapter.toJson(writer, value.transaction)
        writer.name("result")
        stringAdapter.toJson(writer, value.sweepTransactionResult)
        writer.name("jar_id")
        stringAdapter.toJson(writer, value.jarId)
        writer.name("jar_name")
        stringAdapter.toJson(writer, value.jarName)
        writer.name("jar_image_prefix")
        nullableStringAdapter.toJson(writer, value.jarImagePrefix)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"SweepTransaction"})"
}
