/*
 * Converts the nested AcceptAgreement, a one-key object, to and from JSON. fromJson tracks whether
 * "agreed" appeared with a mask bit, so that a missing key takes the class default of true through
 * Kotlin's defaults constructor rather than the local placeholder. toJson always writes the flag.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AcceptAgreementsRequestBody_AcceptAgreementJsonAdapter(moshi: Moshi) :
    JsonAdapter<AcceptAgreementsRequestBody.AcceptAgreement>() {
  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("AcceptAgreementsRequestBody.AcceptAgreement")
          .append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("agreed")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "agreed")

  @Volatile
  private var constructorRef: Constructor<AcceptAgreementsRequestBody.AcceptAgreement>? = null

  public override fun fromJson(reader: JsonReader): AcceptAgreementsRequestBody.AcceptAgreement {
      // Placeholder only: when the key is absent, the mask keeps bit 0 set and the constructor
      // replaces it with the default true.
      var agreed: Boolean? = false
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // agreed
            agreed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreed", "agreed",
                reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Example: {"agreed":false} clears bit 0, leaving 0xfffffffe, so false goes to the plain
      // constructor. {} leaves -1 and takes the reflective path.
      return if (mask0 == 0xfffffffe.toInt()) {
        AcceptAgreementsRequestBody.AcceptAgreement(
          agreed = agreed as Boolean
        )
      } else {
        // Kotlin's defaults constructor takes the boolean, the mask and a marker; with bit 0 set
        // it ignores the passed false and uses true.
        val localConstructor: Constructor<AcceptAgreementsRequestBody.AcceptAgreement> = this.constructorRef
            ?: AcceptAgreementsRequestBody.AcceptAgreement::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        localConstructor.newInstance(
          agreed,
          mask0,
          null
        )
      }
  }

  public override fun toJson(writer: JsonWriter,
      value_: AcceptAgreementsRequestBody.AcceptAgreement?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("agreed")
      booleanAdapter.toJson(writer, value_.agreed)
      writer.endObject()
  }
}
