/*
 * Converts the user-info JSON object to and from UserInfoResponse using Moshi's streaming reader
 * and writer. fromJson walks the object one key at a time and finds each key's index in the
 * options table. It hands the value to one of a few child adapters, which are obtained from the
 * Moshi instance at construction and shared between fields, and it skips unknown keys. Values wait
 * in local nullable variables until the object is closed. Then the required ones are checked and
 * the result is built in a single constructor call. toJson writes every property back under the
 * same snake_case keys, in table order.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Keeps no state between calls: the child adapters are resolved once from the Moshi instance
 * passed in, so one instance of this adapter can serve many reads and writes.
 */
class UserInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfoResponse>() {
  /**
   * Position in this list is the branch number in fromJson, so "id" is 0 and "created_at" is 24;
   * inserting or reordering a key without renumbering the when branches sends values to the wrong
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "email",
      "profile",
      "kyc_status",
      "sign_up_status",
      "mobile_verified",
      "email_verified",
      "address_verified",
      "sign_up_completed",
      "sign_up_complete_date",
      "enabled",
      "terms_and_conditions_agreed",
      "max_number_of_jar",
      "instant_fund_count",
      "progress",
      "first_credit_found",
      "documents",
      "tax_status",
      "goodments",
      "agreements",
      "max_kyc_attempt_reached",
      "identity_verified",
      "document_verified",
      "migration_consented",
      "created_at")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Despite its name, this nullable String adapter also handles kyc_status, sign_up_status,
   * sign_up_complete_date, tax_status and created_at; an explicit JSON null leaves any of them
   * null.
   */
  private val emailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

  private val profileAdapter: JsonAdapter<UserProfileResponse?> = moshi.adapter(UserProfileResponse::class.java, emptySet(), "profile")

  /**
   * One primitive boolean adapter is shared by every required flag from mobile_verified to
   * first_credit_found; the property name given here is only the first flag's.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "verifiedMobile")

  /**
   * Shared by max_number_of_jar and instant_fund_count, both of which are required.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "maxNumberOfJars")

  private val progressAdapter: JsonAdapter<UserInfoResponse.ProgressResponse?> =
      moshi.adapter(UserInfoResponse.ProgressResponse::class.java, emptySet(), "progress")

  /**
   * The List<UserDocumentResponse> type is built at runtime because a Kotlin class literal cannot
   * carry the element type, and Moshi needs it to choose the element adapter.
   */
  private val documentsAdapter: JsonAdapter<List<UserDocumentResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, UserDocumentResponse::class.java), emptySet(), "documents")

  /**
   * Boxed Boolean adapter, so JSON null is accepted; used for goodments and the four flags from
   * max_kyc_attempt_reached to migration_consented.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "goodments")

  private val agreementsAdapter: JsonAdapter<UserAgreementsResponse?> = moshi.adapter(UserAgreementsResponse::class.java, emptySet(), "agreements")

  /**
   * Capacity 38 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 16 for
   * "UserInfoResponse" and 1 for ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserInfoResponse").append(')') }

  /**
   * The reader must be positioned at a JSON object. After the loop, a null local means the key was
   * absent, or for optional fields that it held null; a key that appears twice keeps its later
   * value.
   */
  override fun fromJson(reader: JsonReader): UserInfoResponse {
    var id: String? = null
    var email: String? = null
    var profile: UserProfileResponse? = null
    var kycStatus: String? = null
    var signUpStatus: String? = null
    var verifiedMobile: Boolean? = null
    var verifiedEmail: Boolean? = null
    var verifiedAddress: Boolean? = null
    var signUpCompleted: Boolean? = null
    var signUpCompleteDate: String? = null
    var isEnabled: Boolean? = null
    var termsAndConditionsAgreed: Boolean? = null
    var maxNumberOfJars: Int? = null
    var instantFundCount: Int? = null
    var progress: UserInfoResponse.ProgressResponse? = null
    var firstCreditFound: Boolean? = null
    var documents: List<UserDocumentResponse>? = null
    var taxStatus: String? = null
    var goodments: Boolean? = null
    var agreements: UserAgreementsResponse? = null
    var maxKycAttemptReached: Boolean? = null
    var isIdentityVerified: Boolean? = null
    var isDocumentVerified: Boolean? = null
    var isMigrationConsented: Boolean? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a matched key and returns its index in options; for an unlisted key it
      // returns -1 and leaves the key unread.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for id fails here, at the reader's current path, while a missing id
          // only fails once the whole object has been read.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> email = emailAdapter.fromJson(reader)
        2 -> profile = profileAdapter.fromJson(reader)
        3 -> kycStatus = emailAdapter.fromJson(reader)
        4 -> signUpStatus = emailAdapter.fromJson(reader)
        5 -> {
          // Required flag: a null from the adapter is rejected at once instead of being read as
          // false.
          verifiedMobile = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("verifiedMobile", "mobile_verified", reader)
        }

        6 -> {
          verifiedEmail = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("verifiedEmail", "email_verified", reader)
        }

        7 -> {
          verifiedAddress = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("verifiedAddress", "address_verified", reader)
        }

        8 -> {
          signUpCompleted = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("signUpCompleted", "sign_up_completed", reader)
        }

        9 -> signUpCompleteDate = emailAdapter.fromJson(reader)
        10 -> {
          isEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isEnabled", "enabled", reader)
        }

        11 -> {
          termsAndConditionsAgreed = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("termsAndConditionsAgreed",
              "terms_and_conditions_agreed", reader)
        }

        12 -> {
          maxNumberOfJars = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("maxNumberOfJars", "max_number_of_jar", reader)
        }

        13 -> {
          instantFundCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("instantFundCount", "instant_fund_count", reader)
        }

        // progress may be absent or null here, even though its three flags are each required
        // inside ProgressResponse's own adapter.
        14 -> progress = progressAdapter.fromJson(reader)
        15 -> {
          firstCreditFound = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("firstCreditFound", "first_credit_found", reader)
        }

        // Absent or null documents stay null, while an empty JSON array yields an empty list.
        16 -> documents = documentsAdapter.fromJson(reader)
        17 -> taxStatus = emailAdapter.fromJson(reader)
        // goodments and max_kyc_attempt_reached remain three-state values: a null stays null in
        // the result.
        18 -> goodments = nullableBooleanAdapter.fromJson(reader)
        19 -> agreements = agreementsAdapter.fromJson(reader)
        20 -> maxKycAttemptReached = nullableBooleanAdapter.fromJson(reader)
        21 -> isIdentityVerified = nullableBooleanAdapter.fromJson(reader)
        22 -> isDocumentVerified = nullableBooleanAdapter.fromJson(reader)
        23 -> isMigrationConsented = nullableBooleanAdapter.fromJson(reader)
        24 -> createdAt = emailAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object before the required checks means a missing-property error is only raised
    // after the entire object has been consumed.
    reader.endObject()
    // Missing required keys throw through missingProperty; identity_verified, document_verified
    // and migration_consented fall back to false. For example, input with every required key,
    // "max_kyc_attempt_reached": null and no identity_verified gives isIdentityVerified = false
    // but maxKycAttemptReached = null.
    return UserInfoResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        email = email,
        profile = profile,
        kycStatus = kycStatus,
        signUpStatus = signUpStatus,
        verifiedMobile = verifiedMobile ?: throw Util.missingProperty("verifiedMobile",
            "mobile_verified", reader),
        verifiedEmail = verifiedEmail ?: throw Util.missingProperty("verifiedEmail", "email_verified",
            reader),
        verifiedAddress = verifiedAddress ?: throw Util.missingProperty("verifiedAddress",
            "address_verified", reader),
        signUpCompleted = signUpCompleted ?: throw Util.missingProperty("signUpCompleted",
            "sign_up_completed", reader),
        signUpCompleteDate = signUpCompleteDate,
        isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "enabled", reader),
        termsAndConditionsAgreed = termsAndConditionsAgreed ?:
            throw Util.missingProperty("termsAndConditionsAgreed", "terms_and_conditions_agreed", reader),
        maxNumberOfJars = maxNumberOfJars ?: throw Util.missingProperty("maxNumberOfJars",
            "max_number_of_jar", reader),
        instantFundCount = instantFundCount ?:
            throw Util.missingProperty("instantFundCount", "instant_fund_count", reader),
        progress = progress,
        firstCreditFound = firstCreditFound ?:
            throw Util.missingProperty("firstCreditFound", "first_credit_found", reader),
        documents = documents,
        taxStatus = taxStatus,
        goodments = goodments,
        agreements = agreements,
        maxKycAttemptReached = maxKycAttemptReached,
        isIdentityVerified = isIdentityVerified ?: false,
        isDocumentVerified = isDocumentVerified ?: false,
        isMigrationConsented = isMigrationConsented ?: false,
        createdAt = createdAt
    )
  }

  /**
   * Writes all 25 keys in the same order as the options table. Null properties go through
   * null-safe adapters, which emit a JSON null; whether that key and null appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UserInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("email")
    emailAdapter.toJson(writer, value_.email)
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.name("kyc_status")
    emailAdapter.toJson(writer, value_.kycStatus)
    writer.name("sign_up_status")
    emailAdapter.toJson(writer, value_.signUpStatus)
    writer.name("mobile_verified")
    booleanAdapter.toJson(writer, value_.verifiedMobile)
    writer.name("email_verified")
    booleanAdapter.toJson(writer, value_.verifiedEmail)
    writer.name("address_verified")
    booleanAdapter.toJson(writer, value_.verifiedAddress)
    writer.name("sign_up_completed")
    booleanAdapter.toJson(writer, value_.signUpCompleted)
    writer.name("sign_up_complete_date")
    emailAdapter.toJson(writer, value_.signUpCompleteDate)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("terms_and_conditions_agreed")
    booleanAdapter.toJson(writer, value_.termsAndConditionsAgreed)
    writer.name("max_number_of_jar")
    intAdapter.toJson(writer, value_.maxNumberOfJars)
    writer.name("instant_fund_count")
    intAdapter.toJson(writer, value_.instantFundCount)
    writer.name("progress")
    progressAdapter.toJson(writer, value_.progress)
    writer.name("first_credit_found")
    booleanAdapter.toJson(writer, value_.firstCreditFound)
    writer.name("documents")
    documentsAdapter.toJson(writer, value_.documents)
    writer.name("tax_status")
    emailAdapter.toJson(writer, value_.taxStatus)
    writer.name("goodments")
    nullableBooleanAdapter.toJson(writer, value_.goodments)
    writer.name("agreements")
    agreementsAdapter.toJson(writer, value_.agreements)
    writer.name("max_kyc_attempt_reached")
    nullableBooleanAdapter.toJson(writer, value_.maxKycAttemptReached)
    writer.name("identity_verified")
    nullableBooleanAdapter.toJson(writer, value_.isIdentityVerified)
    writer.name("document_verified")
    nullableBooleanAdapter.toJson(writer, value_.isDocumentVerified)
    writer.name("migration_consented")
    nullableBooleanAdapter.toJson(writer, value_.isMigrationConsented)
    writer.name("created_at")
    emailAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
