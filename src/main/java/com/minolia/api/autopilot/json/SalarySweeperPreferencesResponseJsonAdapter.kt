/*
 * Reads and writes the wrapper object that holds sweeper preferences, passing the whole array to a
 * list adapter that Moshi builds for List of SweeperPreference, which in turn uses that element
 * type's adapter. Any key other than preferences is skipped.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SalarySweeperPreferencesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SalarySweeperPreferencesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("preferences")

  /**
   * newParameterizedType keeps the element type, so Moshi can resolve an element adapter instead
   * of treating entries as untyped values.
   */
  private val preferencesAdapter: JsonAdapter<List<SalarySweeperPreferencesResponse.SweeperPreference>> =
      moshi.adapter(newParameterizedType(List::class.java, SalarySweeperPreferencesResponse.SweeperPreference::class.java),
      emptySet(), "preferences")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SalarySweeperPreferencesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SalarySweeperPreferencesResponse? {
    var preferences: List<SalarySweeperPreferencesResponse.SweeperPreference>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null array throws here; an empty array is accepted and yields an empty list.
        0 -> preferences = preferencesAdapter.fromJson(reader) ?: throw
            unexpectedNull("preferences", "preferences", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after endObject, so a missing preferences key is reported after the entire object
    // has been consumed.
    return SalarySweeperPreferencesResponse(
        preferences = preferences ?: throw missingProperty("preferences", "preferences",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SalarySweeperPreferencesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preferences")
    preferencesAdapter.toJson(writer, value.preferences)
    writer.endObject()
  }
}
