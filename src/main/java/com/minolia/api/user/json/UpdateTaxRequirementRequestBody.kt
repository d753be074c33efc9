/*
 * Models a tax requirement update. The key tax_obligations holds a single TaxObligation object,
 * mapped to the property taxObligation, in which tax_type is required and the other four fields
 * may be null.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateTaxRequirementRequestBody(
  @Json(name = "tax_obligations")
  public val taxObligation: TaxObligation,
) {
  @JsonClass(generateAdapter = true)
  public class TaxObligation(
    @Json(name = "tax_type")
    public val type: String,
    @Json(name = "document_number")
    public val documentNumber: String?,
    @Json(name = "country")
    public val country: String?,
    @Json(name = "exemption")
    public val exemption: Boolean?,
    @Json(name = "exemption_reason")
    public val exemptionReason: String?,
  )
}
