/*
 * Request body carrying one required string, serialized under the key ssn.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateSsnRequestBody(
  @Json(name = "ssn")
  public val ssn: String,
)
