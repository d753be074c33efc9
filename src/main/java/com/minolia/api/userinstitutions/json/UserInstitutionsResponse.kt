/*
 * Models a user institution entry with a required id and an optional nested InstitutionDetails
 * object. In that object, name and provider are required and the logo URL is optional.
 */
package com.minolia.api.userinstitutions.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserInstitutionsResponse(
        @Json(name = "id")
        val id: String,
        @Json(name = "institution")
        val institution: InstitutionDetails?
) {
  @JsonClass(generateAdapter = true)
  class InstitutionDetails(
          @Json(name = "name")
          val name: String,
          @Json(name = "logo_url")
          val logoUrl: String?,
          @Json(name = "provider")
          val provider: String
  )
}
