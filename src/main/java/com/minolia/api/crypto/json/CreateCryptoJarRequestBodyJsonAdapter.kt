package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87
import java.io.IOException

class CreateCryptoJarRequestBodyJsonAdapter(
  moshi: z87
) : vq5<CreateCryptoJarRequestBody>() {
  /**
   * Only "name" is recognised; any other key is skipped.
   */
  private val options: bt5.a = bt5.a.a("name")

  private val stringAdapter: vq5<String> = moshi.c(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(CreateCryptoJarRequestBody)"

  @Throws(IOException::class)
  override fun a(reader: bt5): CreateCryptoJarRequestBody {
    var name: String? = null
    reader.p()
    while (reader.E()) {
      when (reader.b0(options)) {
        0 -> name = stringAdapter.a(reader) ?: throw Util.j("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.c0()
          reader.d0()
        }
      }
    }
    reader.y()
    // An object without "name" throws here instead of producing a body.
    return CreateCryptoJarRequestBody(
        name = name ?: throw Util.e("name", "name", reader)
    )
  }

  @Throws(IOException::class)
  override fun d(writer: ku5, value: CreateCryptoJarRequestBody?) {
    // A null body is refused; otherwise the output is always an object holding just "name".
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.p()
    writer.G("name")
    stringAdapter.d(writer, value.name)
    writer.z()
  }
}
