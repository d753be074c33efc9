/*
 * Converts BasiqSyncJobResponse to and from a JSON object with two required string fields, id and
 * status. fromJson gathers both values in any order and ignores other names. It builds the
 * response only after endObject. toJson writes id, then status.
 */
package com.minolia.api.userinstitutions.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BasiqSyncJobResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BasiqSyncJobResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

  /**
   * This one String adapter decodes and encodes both id and status. The "id" argument only labels
   * the lookup in error messages.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): BasiqSyncJobResponse {
    var id: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null for status throws here with the reader's path, so {"id":"j1","status":null}
        // fails at $.status.
        1 -> status = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after the loop, so a body with only id, like {"id":"j1"}, fails here as a
    // missing status.
    return BasiqSyncJobResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BasiqSyncJobResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("status")
    idAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BasiqSyncJobResponse").append(')') }
}
