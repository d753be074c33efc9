/*
 * Models the body of an income-source update as {"profile":{"employment":{"income_source":...}}};
 * the snake_case key maps to incomeSource, which alone may be null.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateIncomeSourceRequestBody(
  @Json(name = "profile")
  public val profile: Profile
) {
  @JsonClass(generateAdapter = true)
  public class Profile(
    @Json(name = "employment") public val employment: Employment
  ) {
    @JsonClass(generateAdapter = true)
    public class Employment(
      @Json(name = "income_source")
      public val incomeSource: String?
    )
  }
}
