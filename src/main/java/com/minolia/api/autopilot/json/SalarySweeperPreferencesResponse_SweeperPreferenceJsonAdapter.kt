/*
 * Converts one SweeperPreference to and from JSON, with five required keys and three optional ones
 * that have constructor defaults. While reading, mask0 records which optional keys appeared. If
 * all three appeared, the ordinary constructor is called. Otherwise the Kotlin synthetic defaults
 * constructor is looked up by reflection, cached in constructorRef and called with the mask, so
 * absent parameters take their defaults. Writing emits all eight keys in the order of options.
 */
package com.minolia.api.autopilot.json

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse.SweeperPreference
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class SalarySweeperPreferencesResponse_SweeperPreferenceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SweeperPreference>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "enabled", "pct_value",
      "income_group", "destination_account", "source_account", "source_contact_details",
      "asset_order_preferences")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEnabled")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "percentage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sourceAccountId")

  private val nullableListOfAssetOrderPreferenceBodyAdapter:
      JsonAdapter<List<AssetOrderPreferenceBody>?> = moshi.adapter(newParameterizedType(List::class.java,
      AssetOrderPreferenceBody::class.java), emptySet(), "assetOrderPreferences")

  @Volatile
  private var constructorRef: Constructor<SweeperPreference>? = null

  public override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("SalarySweeperPreferencesResponse.SweeperPreference").append(')')
  }

  public override fun fromJson(reader: JsonReader): SweeperPreference? {
    var id: String? = null
    var isEnabled: Boolean? = null
    var percentage: Float? = null
    var incomeGroupId: String? = null
    var destinationAccount: String? = null
    var sourceAccountId: String? = null
    var sourceContactDetailsId: String? = null
    var assetOrderPreferences: List<AssetOrderPreferenceBody>? = null
    // Starts as -1, with all 32 bits set, and a set bit means the parameter at that position
    // should take its default. Bits 5, 6 and 7 (0x20, 0x40, 0x80) belong to the three optional
    // parameters and are cleared when their key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isEnabled", "enabled", reader)
        2 -> percentage = floatAdapter.fromJson(reader) ?: throw unexpectedNull("percentage", "pct_value",
            reader)
        3 -> incomeGroupId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("incomeGroupId",
            "income_group", reader)
        4 -> destinationAccount = stringAdapter.fromJson(reader) ?: throw unexpectedNull("destinationAccount",
            "destination_account", reader)
        5 -> {
          sourceAccountId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed as
          // given instead of being replaced by the default.
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          sourceContactDetailsId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          assetOrderPreferences = nullableListOfAssetOrderPreferenceBodyAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so they do not survive a read followed by a write.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff1f is -1 with bits 0x20, 0x40 and 0x80 cleared, meaning every optional key was
    // present. For example, if only source_account is read, mask0 is 0xffffffdf, bits 0x40 and
    // 0x80 stay set, and the else branch runs.
    return if (mask0 == 0xffffff1f.toInt()) {
      // Every parameter with a default was read, so call the all-args constructor.
      SweeperPreference(
        id = id ?: throw missingProperty("id", "id", reader),
        isEnabled = isEnabled ?: throw missingProperty("isEnabled", "enabled", reader),
        percentage = percentage ?: throw missingProperty("percentage", "pct_value", reader),
        incomeGroupId = incomeGroupId ?: throw missingProperty("incomeGroupId",
            "income_group", reader),
        destinationAccount = destinationAccount ?: throw
            missingProperty("destinationAccount", "destination_account", reader),
        sourceAccountId = sourceAccountId,
        sourceContactDetailsId = sourceContactDetailsId,
        assetOrderPreferences = assetOrderPreferences
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SweeperPreference> = this.constructorRef ?:
          SweeperPreference::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Float::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stores the constructor found by lookup so later reads reuse it instead of calling
          // getDeclaredConstructor again.
          this.constructorRef = it }
      // Arguments follow the declared parameters, then the mask and a null marker. Required values
      // are checked while the arguments are evaluated, so a missing required key throws before the
      // reflective call. Set mask bits make the synthetic constructor ignore the passed null and
      // apply the declared default.
      localConstructor.newInstance(
        id ?: throw missingProperty("id", "id", reader),
        isEnabled ?: throw missingProperty("isEnabled", "enabled", reader),
        percentage ?: throw missingProperty("percentage", "pct_value", reader),
        incomeGroupId ?: throw missingProperty("incomeGroupId", "income_group", reader),
        destinationAccount ?: throw missingProperty("destinationAccount",
            "destination_account", reader),
        sourceAccountId,
        sourceContactDetailsId,
        assetOrderPreferences,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SweeperPreference?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.isEnabled)
    writer.name("pct_value")
    floatAdapter.toJson(writer, value.percentage)
    writer.name("income_group")
    stringAdapter.toJson(writer, value.incomeGroupId)
    writer.name("destination_account")
    stringAdapter.toJson(writer, value.destinationAccount)
    // Optional keys are written even when their value is null; whether the null appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("source_account")
    nullableStringAdapter.toJson(writer, value.sourceAccountId)
    writer.name("source_contact_details")
    nullableStringAdapter.toJson(writer, value.sourceContactDetailsId)
    writer.name("asset_order_preferences")
    nullableListOfAssetOrderPreferenceBodyAdapter.toJson(writer, value.assetOrderPreferences)
    writer.endObject()
  }
}
