/*
 * Reads and writes AccountsResponse as a JSON object with thirteen keys. Four delegate adapters
 * are chosen by property type: non-null strings, nullable strings, the nested balance object and a
 * primitive boolean. fromJson fills one nullable local per property while walking the keys, then
 * checks the five required ones after the closing brace. toJson emits all thirteen names in the
 * order of the options list. Unknown keys are skipped, so extra keys in the input do not cause a
 * failure.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.internal.Util
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AccountsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountsResponse>() {
    /**
     * The index of each name here is the branch number in fromJson's when. Reordering this list
     * without renumbering the branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_institution", "name",
        "official_name", "balance", "account_number", "routing", "status", "type", "subtype",
        "date_modified", "activation_date", "virtual_only")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Reads the same String type as stringAdapter but is typed as nullable, so a JSON null yields
     * null instead of being rejected. It is used for the eight optional properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val balanceResponseAdapter: JsonAdapter<BalanceResponse> = moshi.adapter(BalanceResponse::class.java,
        emptySet(), "balance")

    /**
     * javaPrimitiveType gives the boolean primitive class, which is never null for Boolean, so the
     * !! cannot throw.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "virtualOnly")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AccountsResponse {
        var id: String? = null
        var userInstitutionId: String? = null
        var name: String? = null
        var officialName: String? = null
        var balance: BalanceResponse? = null
        var accountNumber: String? = null
        var routingNumber: String? = null
        var status: String? = null
        var type: String? = null
        var subtype: String? = null
        var dateModified: String? = null
        var activationDate: String? = null
        // Kept nullable so the code can tell a missing virtual_only apart from an explicit false.
        var virtualOnly: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> userInstitutionId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("userInstitutionId", "user_institution", reader)
                // An explicit null and an absent key both leave name null, so the two cases cannot
                // be told apart afterwards.
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> officialName = nullableStringAdapter.fromJson(reader)
                // The nested object is parsed by BalanceResponse's own adapter, and any exception
                // it throws propagates out of this call.
                4 -> balance = balanceResponseAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("balance", "balance", reader)
                5 -> accountNumber = nullableStringAdapter.fromJson(reader)
                6 -> routingNumber = nullableStringAdapter.fromJson(reader)
                7 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                8 -> type = nullableStringAdapter.fromJson(reader)
                9 -> subtype = nullableStringAdapter.fromJson(reader)
                10 -> dateModified = nullableStringAdapter.fromJson(reader)
                11 -> activationDate = nullableStringAdapter.fromJson(reader)
                12 -> virtualOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("virtualOnly",
                    "virtual_only", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id, userInstitutionId, balance, status and virtualOnly are checked here; the
        // optional locals pass through as null. For example, an input with every key except status
        // throws missingProperty naming status and status.
        return AccountsResponse(id = id ?: throw Util.missingProperty("id", "id", reader),
            userInstitutionId = userInstitutionId ?:
                throw Util.missingProperty("userInstitutionId", "user_institution", reader),
            name = name, officialName = officialName, balance = balance ?:
                throw Util.missingProperty("balance", "balance", reader), accountNumber =
                accountNumber, routingNumber = routingNumber, status = status ?:
                throw Util.missingProperty("status", "status", reader), type = type, subtype =
                subtype, dateModified = dateModified, activationDate = activationDate, virtualOnly =
                virtualOnly ?: throw Util.missingProperty("virtualOnly", "virtual_only", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AccountsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("user_institution")
        stringAdapter.toJson(writer, value_.userInstitutionId)
        writer.name("name")
        // Null optional values are handed to the writer as JSON null. When the writer's
        // serializeNulls setting is off (the default), both the name and the value are dropped
        // from the output.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("official_name")
        nullableStringAdapter.toJson(writer, value_.officialName)
        writer.name("balance")
        balanceResponseAdapter.toJson(writer, value_.balance)
        writer.name("account_number")
        nullableStringAdapter.toJson(writer, value_.accountNumber)
        writer.name("routing")
        nullableStringAdapter.toJson(writer, value_.routingNumber)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("subtype")
        nullableStringAdapter.toJson(writer, value_.subtype)
        writer.name("date_modified")
        nullableStringAdapter.toJson(writer, value_.dateModified)
        writer.name("activation_date")
        nullableStringAdapter.toJson(writer, value_.activationDate)
        writer.name("virtual_only")
        booleanAdapter.toJson(writer, value_.virtualOnly)
        writer.endObject()
    }

    /**
     * Capacity 38 is the label's exact length: 20 + 1 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter").append('(').append("AccountsResponse").append(')')
    }
}
