/*
 * Converts `CreateSalarySweeperPreferenceItemRequestBody` to and from JSON with Moshi, handling
 * the three constructor parameters that have default values. `fromJson` reads keys into nullable
 * locals and, in `mask0`, clears one bit for each defaulted key it sees. If the mask shows all
 * three were seen, it calls the constructor directly. Otherwise a reflectively found defaults
 * constructor receives the mask so unset parameters take their defaults; that constructor is
 * cached in `constructorRef`. `toJson` names all nine keys in declaration order.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreateSalarySweeperPreferenceItemRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateSalarySweeperPreferenceItemRequestBody>() {
  /**
   * Index order follows the constructor parameters, 0 to 8. Indices 6, 7 and 8 are the defaulted
   * ones whose bits `mask0` tracks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pct_value", "precedence",
      "destination_account", "income_group", "cur_value", "enabled", "source_account",
      "source_contact_details", "asset_order_preferences")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "percentage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "precedence")

  /**
   * Boxed Float type, so the adapter can yield null for `cur_value`, which has no default and may
   * be null or absent.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "currentValue")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isEnabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sourceAccountId")

  private val assetOrderPreferencesAdapter: JsonAdapter<List<AssetOrderPreferenceBody>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AssetOrderPreferenceBody::class.java), emptySet(), "assetOrderPreferences")

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("CreateSalarySweeperPreferenceItemRequestBody")
      append(')') }

  @Volatile
  private var constructorRef: Constructor<CreateSalarySweeperPreferenceItemRequestBody>? = null

  public override fun fromJson(reader: JsonReader): CreateSalarySweeperPreferenceItemRequestBody {
    var percentage: String? = null
    var precedence: Int? = null
    var destinationAccount: String? = null
    var incomeGroupId: String? = null
    var currentValue: Float? = null
    var isEnabled: Boolean? = null
    var sourceAccountId: String? = null
    var sourceContactDetailsId: String? = null
    var assetOrderPreferences: List<AssetOrderPreferenceBody>? = null
    // All 32 bits start set, meaning every parameter uses its default. Bits 6, 7 and 8 are cleared
    // as `source_account`, `source_contact_details` and `asset_order_preferences` arrive.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> percentage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentage", "pct_value", reader)
        1 -> precedence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precedence", "precedence", reader)
        2 -> destinationAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationAccount", "destination_account", reader)
        3 -> incomeGroupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incomeGroupId", "income_group", reader)
        // No mask bit: `currentValue` has no default, so absent and null both leave it null, and
        // it is passed on directly.
        4 -> currentValue = floatAdapter.fromJson(reader)
        5 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "enabled", reader)
        6 -> {
          sourceAccountId = nullableStringAdapter.fromJson(reader)
          // 0xffffffbf is all ones except bit 6 (0x40). A JSON null still clears the bit, so an
          // explicit null is passed as given rather than defaulted.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          sourceContactDetailsId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          assetOrderPreferences = assetOrderPreferencesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe3f is -1 with bits 6, 7 and 8 cleared (0x40 + 0x80 + 0x100 = 0x1c0). Example: if
    // only `source_account` arrived, `mask0` is 0xffffffbf, this test fails and the reflective
    // path runs.
    if (mask0 == 0xfffffe3f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CreateSalarySweeperPreferenceItemRequestBody(
          percentage = percentage ?: throw Util.missingProperty("percentage", "pct_value", reader),
          precedence = precedence ?: throw Util.missingProperty("precedence", "precedence", reader),
          destinationAccount = destinationAccount ?: throw Util.missingProperty("destinationAccount", "destination_account", reader),
          incomeGroupId = incomeGroupId ?: throw Util.missingProperty("incomeGroupId", "income_group", reader),
          currentValue = currentValue,
          isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "enabled", reader),
          sourceAccountId = sourceAccountId,
          sourceContactDetailsId = sourceContactDetailsId,
          assetOrderPreferences = assetOrderPreferences
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        CreateSalarySweeperPreferenceItemRequestBody::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Float::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments are the nine values, then `mask0`, where each set bit tells the constructor to use
    // that parameter's default, then null for the marker parameter. Required fields are checked
    // here too, so `missingProperty` behaves the same on both paths. With `mask0` = 0xffffffbf,
    // `sourceContactDetailsId` and `assetOrderPreferences` get their default null.
    return localConstructor.newInstance(
        percentage ?: throw Util.missingProperty("percentage", "pct_value", reader),
        precedence ?: throw Util.missingProperty("precedence", "precedence", reader),
        destinationAccount ?: throw Util.missingProperty("destinationAccount", "destination_account", reader),
        incomeGroupId ?: throw Util.missingProperty("incomeGroupId", "income_group", reader),
        currentValue,
        isEnabled ?: throw Util.missingProperty("isEnabled", "enabled", reader),
        sourceAccountId,
        sourceContactDetailsId,
        assetOrderPreferences,
        mask0,
        null
    )
  }

  /**
   * Writes every key, including nullable ones. Whether a null value appears as JSON null or is
   * omitted depends on the writer's `serializeNulls` setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CreateSalarySweeperPreferenceItemRequestBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pct_value")
    stringAdapter.toJson(writer, value_.percentage)
    writer.name("precedence")
    intAdapter.toJson(writer, value_.precedence)
    writer.name("destination_account")
    stringAdapter.toJson(writer, value_.destinationAccount)
    writer.name("income_group")
    stringAdapter.toJson(writer, value_.incomeGroupId)
    writer.name("cur_value")
    floatAdapter.toJson(writer, value_.currentValue)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("source_account")
    nullableStringAdapter.toJson(writer, value_.sourceAccountId)
    writer.name("source_contact_details")
    nullableStringAdapter.toJson(writer, value_.sourceContactDetailsId)
    writer.name("asset_order_preferences")
    assetOrderPreferencesAdapter.toJson(writer, value_.assetOrderPreferences)
    writer.endObject()
  }
}
