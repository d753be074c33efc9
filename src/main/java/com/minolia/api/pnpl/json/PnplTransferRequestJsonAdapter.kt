/*
 * Converts PnplTransferRequest to and from JSON, delegating each target object to a TransferTarget
 * adapter and the two optional ids to a String adapter. fromJson accepts keys in any order, skips
 * unknown ones and records in a bit mask which optional keys appeared. It then calls the primary
 * constructor directly, or the Kotlin defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all four keys in a fixed order.
 */
package com.minolia.api.pnpl.json

import com.minolia.api.pnpl.json.PnplTransferRequest.TransferTarget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PnplTransferRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PnplTransferRequest>() {
    /**
     * The index order here selects the when branches in fromJson: 0 source, 1 destination, 2
     * repayment_plan_id, 3 repayment_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source", "destination",
        "repayment_plan_id", "repayment_id")

    private val transferTargetAdapter: JsonAdapter<TransferTarget> =
        moshi.adapter(TransferTarget::class.java, emptySet(), "from")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "repaymentPlanId")

    /**
     * Cached defaults constructor; concurrent first calls may each look it up and store an
     * equivalent one, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<PnplTransferRequest>? = null

    override fun fromJson(reader: JsonReader): PnplTransferRequest {
        var from: TransferTarget? = null
        var to: TransferTarget? = null
        var repaymentPlanId: String? = null
        var repaymentId: String? = null
        // Cleared bits mark the optional parameters that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    from = transferTargetAdapter.fromJson(reader)
                    if (from == null) {
                        throw Util.unexpectedNull("from", "source", reader)
                    }
                }
                1 -> {
                    to = transferTargetAdapter.fromJson(reader)
                    if (to == null) {
                        throw Util.unexpectedNull("to", "destination", reader)
                    }
                }
                2 -> {
                    repaymentPlanId = stringAdapter.fromJson(reader)
                    // Bit 2 matches the third constructor parameter; a key present with a JSON
                    // null still clears it, since presence and not value is what counts.
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    repaymentId = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with bits 0x4 and 0x8 cleared, so both optional keys were present and no
        // default is needed. Example: only repayment_plan_id present gives -1 and not 4 = -5,
        // which takes the reflective branch with bit 3 still set, so repaymentId gets its declared
        // default.
        return if (mask == -13) {
            val from_ = from ?: throw Util.missingProperty("from", "source", reader)
            val to_ = to ?: throw Util.missingProperty("to", "destination", reader)
            PnplTransferRequest(
                from_,
                to_,
                repaymentPlanId,
                repaymentId
            )
        } else {
            // The defaults constructor takes the four properties, the mask and a marker; this
            // parameter list must track the primary constructor or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<PnplTransferRequest> = this.constructorRef ?:
                    PnplTransferRequest::class.java.getDeclaredConstructor(
                        TransferTarget::class.java,
                        TransferTarget::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                .also { this.constructorRef = it }
            // The required targets are still checked here, since the mask covers only the two
            // optional parameters.
            localConstructor.newInstance(
                from ?: throw Util.missingProperty("from", "source", reader),
                to ?: throw Util.missingProperty("to", "destination", reader),
                repaymentPlanId,
                repaymentId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PnplTransferRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        transferTargetAdapter.toJson(writer, value_.from)
        writer.name("destination")
        transferTargetAdapter.toJson(writer, value_.to)
        // Null optional ids go through stringAdapter; whether the null pairs appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("repayment_plan_id")
        stringAdapter.toJson(writer, value_.repaymentPlanId)
        writer.name("repayment_id")
        stringAdapter.toJson(writer, value_.repaymentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PnplTransferRequest)"
}
