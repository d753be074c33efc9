/*
 * Request body that nests five optional address strings under a required profile key. Any Profile
 * field may be null, but profile itself may not.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateAddressRequestBody(
  @Json(name = "profile")
  public val profile: Profile
) {
  @JsonClass(generateAdapter = true)
  public class Profile(
    @Json(name = "address1")
    public val address1: String?,
    @Json(name = "address2")
    public val address2: String?,
    @Json(name = "city")
    public val city: String?,
    @Json(name = "state")
    public val state: String?,
    @Json(name = "postal_code")
    public val postCode: String?
  )
}
