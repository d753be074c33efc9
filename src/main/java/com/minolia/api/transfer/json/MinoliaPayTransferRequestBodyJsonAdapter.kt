/*
 * Reads and writes MinoliaPayTransferRequestBody. The nested source object goes to the
 * TransferTarget adapter that Moshi supplies, and the repayment plan id goes to a String adapter.
 * fromJson records in a bit mask whether repayment_plan_id appeared. If it did, the primary
 * constructor is called; if not, the Kotlin default-argument constructor is called so the declared
 * default applies. That constructor is found by reflection once and cached in constructorRef.
 */
package com.minolia.api.transfer.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MinoliaPayTransferRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MinoliaPayTransferRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source",
            "repayment_plan_id")

    private val sourceAdapter: JsonAdapter<MinoliaPayTransferRequestBody.TransferTarget> =
            moshi.adapter(MinoliaPayTransferRequestBody.TransferTarget::class.java, emptySet(),
            "source")

    private val repaymentPlanIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "repaymentPlanId")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others. Two threads racing on
     * the first lookup each find and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MinoliaPayTransferRequestBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MinoliaPayTransferRequestBody"})"

    override fun fromJson(reader: JsonReader): MinoliaPayTransferRequestBody {
        var source: MinoliaPayTransferRequestBody.TransferTarget? = null
        var repaymentPlanId: String? = null

        reader.beginObject()
        // All 32 bits start set. A set bit tells the default-argument constructor to use that
        // parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> source = sourceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("source", "source", reader)
                1 -> {
                    repaymentPlanId = repaymentPlanIdAdapter.fromJson(reader)
                    // Clear bit 1: repaymentPlanId was present in the JSON
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 (0xffffffff) with bit 1 cleared is 0xfffffffd. So this branch runs only when
        // repayment_plan_id was read, even as JSON null, and the value read is passed straight
        // through.
        return if (mask0 == 0xfffffffd.toInt()) {
            MinoliaPayTransferRequestBody(
                    source = source ?: throw Util.missingProperty("source", "source",
                    reader),
                    repaymentPlanId = repaymentPlanId)
        } else {
            val localConstructor: Constructor<MinoliaPayTransferRequestBody> =
                    this.constructorRef ?:
                            MinoliaPayTransferRequestBody::class.java.getDeclaredConstructor(
                                    MinoliaPayTransferRequestBody.TransferTarget::class.java,
                                            String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The arguments follow the default-argument constructor's layout: the two fields, then
            // the mask, then a null marker. A missing source still throws before the call is made.
            localConstructor.newInstance(
                    source ?: throw Util.missingProperty("source", "source", reader),
                    repaymentPlanId,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MinoliaPayTransferRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.name("repayment_plan_id")
        repaymentPlanIdAdapter.toJson(writer, value.repaymentPlanId)
        writer.endObject()
    }
}
