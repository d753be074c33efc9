/*
 * Request body carrying a single required password string under the key password.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdatePasswordRequestBody(
  @Json(name = "password")
  public val password: String,
)
