/*
 * Converts BankStatementResponse to and from a JSON object with the keys id, pdf_name and
 * pdf_start_date, using Moshi's Int and String adapters for the values. fromJson collects each
 * field into a nullable local while it walks the object, then builds the instance once the object
 * closes. toJson writes the three keys in a fixed order.
 */
package com.minolia.api.pdf.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
public class BankStatementResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BankStatementResponse>() {
  /**
   * selectName in fromJson returns the position in this list (0 for id, 1 for pdf_name, 2 for
   * pdf_start_date), so reordering it means reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pdf_name",
      "pdf_start_date")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * 43 is the exact length: 21 characters of prefix, 21 for the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BankStatementResponse").append(')')
  }

  @Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
  override fun fromJson(reader: JsonReader): BankStatementResponse {
    var id: Int? = null
    var name: String? = null
    var date: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value. A key not in options yields -1 and
      // is skipped along with its value.
      when (reader.selectName(this@BankStatementResponseJsonAdapter.options)) {
        0 -> id = this@BankStatementResponseJsonAdapter.intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> name = this@BankStatementResponseJsonAdapter.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "pdf_name", reader)
        2 -> date = this@BankStatementResponseJsonAdapter.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("date", "pdf_start_date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported only here, after the whole object has been read, as a
    // missing-property error.
    return BankStatementResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "pdf_name", reader),
        date = date ?: throw Util.missingProperty("date", "pdf_start_date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, v_: BankStatementResponse?) {
    if (v_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    this@BankStatementResponseJsonAdapter.intAdapter.toJson(writer, v_.id)
    writer.name("pdf_name")
    this@BankStatementResponseJsonAdapter.stringAdapter.toJson(writer, v_.name)
    writer.name("pdf_start_date")
    this@BankStatementResponseJsonAdapter.stringAdapter.toJson(writer, v_.date)
    writer.endObject()
  }
}
