/*
 * Request body sending the required current screen name as the string current_screen.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateUserProgressBody(
  @Json(name = "current_screen")
  public val currentScreen: String,
)
