/*
 * Holds the current_screen value of a progress reply, which may be null.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UserProgressResponse(@Json(name = "current_screen") public val currentScreen: String?)
