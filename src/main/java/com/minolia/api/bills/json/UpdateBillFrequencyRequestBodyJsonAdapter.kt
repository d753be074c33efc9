/*
 * Converts UpdateBillFrequencyRequestBody to and from a JSON object that holds one required string
 * under "occurrence". fromJson reads every key, keeps the value under "occurrence" and skips the
 * rest. toJson writes that one key back.
 */
package com.minolia.api.bills.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateBillFrequencyRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBillFrequencyRequestBody>() {
    /**
     * selectName returns a key's index in this list, so the when branches below rely on this
     * order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("occurrence")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "occurrence")
    override fun fromJson(reader: JsonReader): UpdateBillFrequencyRequestBody {
        var occurrence: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> occurrence = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occurrence", "occurrence",
                        reader)
                -1 -> {
                    // On -1 the name has not been read yet, so it must be skipped before its
                    // value; this drops other keys along with any nested values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here, after the whole object has been read, so {} throws
        // through Util.missingProperty.
        return UpdateBillFrequencyRequestBody(
                occurrence = occurrence ?: throw Util.missingProperty("occurrence", "occurrence", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateBillFrequencyRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("occurrence")
        stringAdapter.toJson(writer, value.occurrence)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("UpdateBillFrequencyRequestBody").append(')') }
}
