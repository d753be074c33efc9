/*
 * Turns CardResponse into a JSON object and back. It has nine required string fields whose keys
 * differ from the property names, such as "card_number" for cardNumber. One options table and one
 * String adapter serve both directions. fromJson matches each key to an index, stores its value in
 * a nullable local, and requires all nine after endObject. toJson writes all nine in the order of
 * the options. Extra keys in the input are skipped and never written back.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardResponse>() {
    /**
     * Position in this list is the index selectName returns, so entry 1, "account", lands in
     * accountId and entry 8, "ordered_date", lands in orderedDate. Reordering the list without
     * renumbering the branches would swap values.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "account", "card_number", "freeze_status", "status",
            "payment_network", "card_name", "card_holder", "ordered_date")
    /**
     * A single String adapter is shared by all nine fields. The "id" argument only labels lookup
     * errors.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): CardResponse {
        var id: String? = null
        var accountId: String? = null
        var cardNumber: String? = null
        var freezeStatus: String? = null
        var status: String? = null
        var paymentNetwork: String? = null
        var cardName: String? = null
        var cardHolder: String? = null
        var orderedDate: String? = null
        reader.beginObject()
        // Keys may arrive in any order and may repeat; each match overwrites its local, so the
        // last occurrence of a key is the one kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Errors carry the property name and then the JSON key, so a null "account" is
                // reported as accountId at "account".
                1 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "account",
                        reader)
                2 -> cardNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNumber",
                        "card_number", reader)
                3 -> freezeStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freezeStatus",
                        "freeze_status", reader)
                4 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                5 -> paymentNetwork = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentNetwork",
                        "payment_network", reader)
                6 -> cardName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardName", "card_name",
                        reader)
                7 -> cardHolder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardHolder",
                        "card_holder", reader)
                8 -> orderedDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderedDate",
                        "ordered_date", reader)
                -1 -> {
                    // For an unmatched key such as "expiry", selectName returns -1 without reading
                    // the name, so both the name and its whole value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an object lacking both "id" and "status"
        // is reported as missing id.
        return CardResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                accountId = accountId ?: throw Util.missingProperty("accountId", "account", reader),
                cardNumber = cardNumber ?: throw Util.missingProperty("cardNumber", "card_number", reader),
                freezeStatus = freezeStatus ?: throw Util.missingProperty("freezeStatus", "freeze_status", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                paymentNetwork = paymentNetwork ?: throw Util.missingProperty("paymentNetwork", "payment_network",
                        reader),
                cardName = cardName ?: throw Util.missingProperty("cardName", "card_name", reader),
                cardHolder = cardHolder ?: throw Util.missingProperty("cardHolder", "card_holder", reader),
                orderedDate = orderedDate ?: throw Util.missingProperty("orderedDate", "ordered_date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardResponse?) {
        if (value == null) {
            // A null value is refused, not written as JSON null; wrap the adapter with nullSafe()
            // where a null card may occur.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("account")
        stringAdapter.toJson(writer, value.accountId)
        writer.name("card_number")
        stringAdapter.toJson(writer, value.cardNumber)
        writer.name("freeze_status")
        stringAdapter.toJson(writer, value.freezeStatus)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("payment_network")
        stringAdapter.toJson(writer, value.paymentNetwork)
        writer.name("card_name")
        stringAdapter.toJson(writer, value.cardName)
        writer.name("card_holder")
        stringAdapter.toJson(writer, value.cardHolder)
        writer.name("ordered_date")
        stringAdapter.toJson(writer, value.orderedDate)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 12 for "CardResponse"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CardResponse").append(')') }
}
