/*
 * Converts AcceptAgreementsRequestBody to and from a JSON object. fromJson reads the four known
 * keys in any order through one shared nested adapter, skips unknown keys, and records in a bit
 * mask which keys appeared. It then builds the object either with the plain constructor or with a
 * cached reflective constructor that lets Kotlin apply the declared defaults. toJson always writes
 * all four keys in a fixed order.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AcceptAgreementsRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AcceptAgreementsRequestBody>() {
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AcceptAgreementsRequestBody").append(')') }

  /**
   * The order of these names fixes the indexes that selectName returns in fromJson, so reordering
   * them would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minolia", "drivewealth", "onederful",
      "zerohash_terms_agreed")

  /**
   * All four fields share one type, so a single nested adapter serves every key.
   */
  private val acceptAgreementAdapter: JsonAdapter<AcceptAgreementsRequestBody.AcceptAgreement?> =
      moshi.adapter(AcceptAgreementsRequestBody.AcceptAgreement::class.java, emptySet(), "minolia")

  /**
   * Looked up on the first read that misses a key, then reused. It is volatile so other threads
   * see the stored reference; a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AcceptAgreementsRequestBody>? = null

  public override fun fromJson(reader: JsonReader): AcceptAgreementsRequestBody {
      var minolia: AcceptAgreementsRequestBody.AcceptAgreement? = null
      var drivewealth: AcceptAgreementsRequestBody.AcceptAgreement? = null
      var onederful: AcceptAgreementsRequestBody.AcceptAgreement? = null
      var zerohash: AcceptAgreementsRequestBody.AcceptAgreement? = null
      // Every bit starts set. Reading a field clears its bit: bit 0 minolia, bit 1 drivewealth, bit
      // 2 onederful, bit 3 zerohash.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName returns the index of a matching name in options, or -1 for any other key.
        when (reader.selectName(options)) {
          0 -> {
            // minolia
            minolia = acceptAgreementAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            // drivewealth
            drivewealth = acceptAgreementAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
            // onederful
            onederful = acceptAgreementAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> {
            // zerohash_terms_agreed
            zerohash = acceptAgreementAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both the name and its value must be consumed, or the reader would fall out of step
            // with the object.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // The mask equals 0xfffffff0 only when all four keys were read. For example, {"minolia":…}
      // alone leaves 0xfffffffe, so the defaults constructor fills in the other three.
      return if (mask0 == 0xfffffff0.toInt()) {
        AcceptAgreementsRequestBody(
          minolia = minolia,
          drivewealth = drivewealth,
          onederful = onederful,
          zerohash = zerohash
        )
      } else {
        // This is the constructor Kotlin generates for default arguments: four values, the mask
        // and a marker. A set mask bit makes Kotlin use that parameter's default, null, instead of
        // the passed value.
        val localConstructor: Constructor<AcceptAgreementsRequestBody> = this.constructorRef ?:
            AcceptAgreementsRequestBody::class.java.getDeclaredConstructor(AcceptAgreementsRequestBody.AcceptAgreement::class.java,
            AcceptAgreementsRequestBody.AcceptAgreement::class.java,
            AcceptAgreementsRequestBody.AcceptAgreement::class.java,
            AcceptAgreementsRequestBody.AcceptAgreement::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        localConstructor.newInstance(
          minolia,
          drivewealth,
          onederful,
          zerohash,
          mask0,
          null
        )
      }
  }

  /**
   * Writes every field, including null ones, under its JSON key; a null body throws instead of
   * being written.
   */
  public override fun toJson(writer: JsonWriter, value_: AcceptAgreementsRequestBody?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("minolia")
      acceptAgreementAdapter.toJson(writer, value_.minolia)
      writer.name("drivewealth")
      acceptAgreementAdapter.toJson(writer, value_.drivewealth)
      writer.name("onederful")
      acceptAgreementAdapter.toJson(writer, value_.onederful)
      writer.name("zerohash_terms_agreed")
      acceptAgreementAdapter.toJson(writer, value_.zerohash)
      writer.endObject()
  }
}
