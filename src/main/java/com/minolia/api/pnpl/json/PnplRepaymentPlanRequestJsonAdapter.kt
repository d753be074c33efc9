/*
 * Converts PnplRepaymentPlanRequest to and from JSON, where every field is optional. While
 * reading, fromJson records in a bitmask which keys appeared. When all six appear it calls the
 * primary constructor directly. Otherwise it calls the Kotlin default-arguments constructor
 * through reflection, passing the mask so that omitted parameters get their declared defaults.
 * That constructor is looked up once and kept in constructorRef. toJson writes all six keys in a
 * fixed order.
 */
package com.minolia.api.pnpl.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PnplRepaymentPlanRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PnplRepaymentPlanRequest>() {
  /**
   * Position i in this list corresponds to bit i of mask0 in fromJson, e.g. "image" is index 4 and
   * clears bit 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "frequency",
      "num_repayments", "name", "image", "account")

  private val amountAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "amount")

  /**
   * Shared by frequency, name, image and account; its result is stored without a null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "frequency")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numRepayments")

  @Volatile
  private var constructorRef: Constructor<PnplRepaymentPlanRequest>? = null

  public override fun fromJson(reader: JsonReader): PnplRepaymentPlanRequest {
    var amount: CurrencyAmountBody? = null
    var frequency: String? = null
    var numRepayments: Int? = null
    var name: String? = null
    var image: String? = null
    var account: String? = null
    // Starts with all 32 bits set, and each branch below clears the bit for its key, so a set bit
    // means the key was absent. A key present with JSON null still clears its bit and keeps the
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = amountAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          frequency = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          numRepayments = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          account = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, meaning every key was present. A body with
    // only amount and name leaves mask0 = 0xfffffff6, so the reflective branch runs.
    return if (mask0 == 0xffffffc0.toInt()) {
      PnplRepaymentPlanRequest(
          amount = amount,
          frequency = frequency,
          numRepayments = numRepayments,
          name = name,
          image = image,
          account = account
      )
    } else {
      // The parameter list is the six property types, then an Int for the mask and the marker type
      // carried by the default-arguments constructor. It must match that constructor exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<PnplRepaymentPlanRequest> = this.constructorRef ?:
          PnplRepaymentPlanRequest::class.java.getDeclaredConstructor(CurrencyAmountBody::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
              it }
      // Set bits in mask0 tell the constructor which arguments to replace with their defaults; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          amount,
          frequency,
          numRepayments,
          name,
          image,
          account,
          mask0,
          null
      )
    }
  }

  /**
   * All six keys are written even when a property is null; the writer's serializeNulls setting
   * decides whether those keys appear.
   */
  public override fun toJson(writer: JsonWriter, value_: PnplRepaymentPlanRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("frequency")
    stringAdapter.toJson(writer, value_.frequency)
    writer.name("num_repayments")
    nullableIntAdapter.toJson(writer, value_.numRepayments)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("account")
    stringAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  /**
   * 46 = 21 characters for "GeneratedJsonAdapter(" + 24 for the class name + 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PnplRepaymentPlanRequest").append(')') }
}
