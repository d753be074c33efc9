/*
 * Converts UpdateSalarySweeperPreferenceItemRequestBody to and from JSON. fromJson walks the
 * object key by key, matches each name against options and routes the value through a per-type
 * adapter built once in the constructor. A required key that is absent or null raises an
 * exception. A bit mask records which of the three defaulted keys appeared, and it decides whether
 * the plain constructor or a reflected defaults constructor builds the result. toJson writes all
 * ten keys in a fixed order.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class UpdateSalarySweeperPreferenceItemRequestBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<UpdateSalarySweeperPreferenceItemRequestBody>() {
  @Volatile
  private var constructorRef: Constructor<UpdateSalarySweeperPreferenceItemRequestBody>? = null

  /**
   * selectName returns the index of each name in this list, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pct_value", "precedence", "destination_account",
      "income_group", "cur_value", "enabled", "source_account", "source_contact_details",
      "asset_order_preferences")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "precedence")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaObjectType, emptySet(),
      "currentValue")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "isEnabled")

  /**
   * Used for the two optional string keys; no null check follows its reads, so a JSON null is
   * kept.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sourceAccountId")

  /**
   * Built from the parameterized type List<AssetOrderPreferenceBody>, so each element goes through
   * that type's adapter.
   */
  private val assetOrderPreferencesAdapter: JsonAdapter<List<AssetOrderPreferenceBody>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AssetOrderPreferenceBody::class.java), emptySet(),
          "assetOrderPreferences")

  /**
   * Locals start as null, so after the loop a null means the key never arrived or, for optional
   * keys, arrived as null. Required keys are checked for absence only once the object ends.
   */
  public override fun fromJson(reader: JsonReader): UpdateSalarySweeperPreferenceItemRequestBody {
    // Each bit left set marks a defaulted parameter that was not read
    var mask0 = -1
    var id: String? = null
    var percentage: String? = null
    var precedence: Int? = null
    var destinationAccount: String? = null
    var incomeGroupId: String? = null
    var currentValue: Float? = null
    var isEnabled: Boolean? = null
    var sourceAccountId: String? = null
    var sourceContactDetailsId: String? = null
    var assetOrderPreferences: List<AssetOrderPreferenceBody>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped together with its value, so extra fields do not
      // make parsing fail.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required key fails at once through unexpectedNull, before the object
        // is finished.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> percentage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentage", "pct_value", reader)
        2 -> precedence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precedence", "precedence", reader)
        3 -> destinationAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationAccount",
            "destination_account", reader)
        4 -> incomeGroupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incomeGroupId", "income_group",
            reader)
        // cur_value has no null check and no default, so an absent key and a JSON null both leave
        // null.
        5 -> currentValue = floatAdapter.fromJson(reader)
        6 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "enabled", reader)
        7 -> {
          sourceAccountId = nullableStringAdapter.fromJson(reader)
          // Bit 7 matches the parameter index of sourceAccountId, and clearing it tells the
          // defaults constructor not to substitute its default. Bits 8 and 9 below do the same for
          // the next two parameters.
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          sourceContactDetailsId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          assetOrderPreferences = assetOrderPreferencesAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0x80, 0x100 and 0x200 (together 0x380, or 896) from -1 gives -897. Equality
    // therefore means all three optional keys appeared, even if their values were null.
    if (mask0 == -897) {
      // All defaulted parameters were read, so the constructor is called directly
      return UpdateSalarySweeperPreferenceItemRequestBody(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          percentage = percentage ?: throw Util.missingProperty("percentage", "pct_value", reader),
          precedence = precedence ?: throw Util.missingProperty("precedence", "precedence", reader),
          destinationAccount = destinationAccount ?: throw Util.missingProperty("destinationAccount",
              "destination_account", reader),
          incomeGroupId = incomeGroupId ?: throw Util.missingProperty("incomeGroupId", "income_group", reader),
          currentValue = currentValue,
          isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "enabled", reader),
          sourceAccountId = sourceAccountId,
          sourceContactDetailsId = sourceContactDetailsId,
          assetOrderPreferences = assetOrderPreferences
      )
    } else {
      // Missing defaulted parameters are filled in by the synthetic defaults constructor
      val localConstructor: Constructor<UpdateSalarySweeperPreferenceItemRequestBody> =
          this.constructorRef ?: UpdateSalarySweeperPreferenceItemRequestBody::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, Float::class.javaObjectType, Boolean::class.javaPrimitiveType,
              String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then the mask, then null for the
      // marker slot. Set bits make the synthetic constructor use the declared default null for
      // those parameters. The parameter types passed to getDeclaredConstructor above must be kept
      // in step with the class's constructor.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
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
  }

  /**
   * A null value throws rather than being written as JSON null; as the message says, nullable
   * values need a nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: UpdateSalarySweeperPreferenceItemRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including optional ones whose value is null. Whether those nulls
    // appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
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

  /**
   * The capacity 66 is 21 characters of prefix, 44 of class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("UpdateSalarySweeperPreferenceItemRequestBody")
      append(')')
  }
}
