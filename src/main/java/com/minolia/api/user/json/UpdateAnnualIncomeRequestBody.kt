/*
 * Request body nesting a required integer annual_income inside employment, inside profile. Every
 * level must be present and non-null.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateAnnualIncomeRequestBody(
  @Json(name = "profile")
  public val profile: Profile
) {
  @JsonClass(generateAdapter = true)
  public class Profile(
    @Json(name = "employment")
    public val employment: Employment
  ) {
    @JsonClass(generateAdapter = true)
    public class Employment(
      @Json(name = "annual_income")
      public val annualIncome: Int
    )
  }
}
