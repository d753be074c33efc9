/*
 * Carries one boolean, read from the JSON key valid and exposed as isValid.
 */
package com.minolia.api.referrals.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class RegisterReferralCodeResponseBody(@Json(name = "valid") public val isValid: Boolean)
