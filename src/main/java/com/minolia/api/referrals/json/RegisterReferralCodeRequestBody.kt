/*
 * Carries one referral code string, serialized under the JSON key code.
 */
package com.minolia.api.referrals.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class RegisterReferralCodeRequestBody(@Json(name = "code") public val code: String)
