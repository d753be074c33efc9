package com.minolia.api.user.json

import app.sdk.Json
import app.sdk.JsonClassAnnotation

/**
 * Required KYC documents. The list may be null or absent.
 */
@JsonClassAnnotation(generateAdapter = true)
class RequiredKycDocumentsResponseBody(
    @Json(name = "kyc_documents") val documentCategories: List<String>?
)
