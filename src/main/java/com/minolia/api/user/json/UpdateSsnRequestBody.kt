package com.minolia.api.user.json

import app.sdk.Json
import app.sdk.JsonClass

/**
 * The adapter only checks that "ssn" is present and non-null; no format is enforced.
 */
@JsonClass(generateAdapter = true)
public class UpdateSsnRequestBody(
  @Json(name = "ssn")
  public val ssn: String,
)
