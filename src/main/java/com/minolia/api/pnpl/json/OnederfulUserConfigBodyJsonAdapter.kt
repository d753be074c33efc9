/*
 * Converts OnederfulUserConfigBody to and from an object with one optional auto_spot boolean.
 * Nothing here throws on null or absent values, and unknown keys are skipped.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
public class OnederfulUserConfigBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OnederfulUserConfigBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("auto_spot")

  /**
   * javaObjectType requests the boxed Boolean adapter, which accepts JSON null and returns null
   * instead of failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "autoSpot")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OnederfulUserConfigBody").append(')') }

  @Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
  override fun fromJson(reader: JsonReader): OnederfulUserConfigBody {
    var autoSpot: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this@OnederfulUserConfigBodyJsonAdapter.options)) {
        0 -> autoSpot = this@OnederfulUserConfigBodyJsonAdapter.booleanAdapter.fromJson(reader)
        -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent auto_spot and an explicit null both give autoSpot = null. A repeated key keeps the
    // last value.
    return OnederfulUserConfigBody(
        autoSpot = autoSpot
    )
  }

  override fun toJson(writer: JsonWriter, v_: OnederfulUserConfigBody?) {
    if (v_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("auto_spot")
    // A null autoSpot is passed on as null, and the writer's serializeNulls setting decides
    // whether auto_spot appears.
    this@OnederfulUserConfigBodyJsonAdapter.booleanAdapter.toJson(writer, v_.autoSpot)
    writer.endObject()
  }
}
