/*
 * Converts between JSON objects with snake_case keys and CreateInvestorProfileBody instances,
 * using Moshi's streaming reader and writer. The constructor fetches four delegate adapters from
 * the Moshi instance once. fromJson then matches each key against a precomputed options table,
 * hands the value to one of those adapters and keeps the result in a nullable local. Only after
 * the closing brace does it check that all thirteen required properties arrived, and then it calls
 * the constructor. toJson walks the same nineteen keys in the same order and delegates each value
 * to the matching adapter. A null value passed to toJson is refused.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only during construction to resolve the delegate adapters; it is not
 * stored in a field.
 */
class CreateInvestorProfileBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateInvestorProfileBody>() {
  /**
   * A key's position in this list is the index selectName returns, so the when-branches in
   * fromJson depend on this exact order; inserting a key in the middle shifts every later branch.
   * For example, "ssn" is index 3 and "signed_by" is index 18.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("citizenship",
      "country",
      "us_tax_payer",
      "ssn",
      "employment_status",
      "employer_type",
      "employer",
      "position",
      "annual_salary",
      "director_of",
      "broker",
      "pep_names",
      "terms_of_use_agreed",
      "customer_policy_agreed",
      "market_data_policy_agreed",
      "rule14b_agreed",
      "privacy_policy_agreed",
      "data_sharing_policy_agreed",
      "signed_by")

  /**
   * This String adapter serves the non-null string properties; their non-nullness comes from the
   * explicit null checks in fromJson, not from the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "citizenship")

  /**
   * Resolved for the primitive boolean type and shared by us_tax_payer, broker and the six
   * agreement flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isUsTaxPayer")

  /**
   * Resolved from the same String type as stringAdapter; here a JSON null is kept as null for the
   * six optional keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ssn")

  /**
   * Resolved for the primitive int type and used only for annual_salary, so the reader must find a
   * whole number that fits in an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "annualSalary")

  /**
   * Reads one JSON object in a single pass. Keys may arrive in any order, and a repeated key
   * overwrites the earlier value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): CreateInvestorProfileBody {
    // Every local starts null so that a key never seen can be told apart from one that was read;
    // for the optional keys, an absent key and an explicit null end up the same.
    var citizenship: String? = null
    var country: String? = null
    var isUsTaxPayer: Boolean? = null
    var ssn: String? = null
    var employmentStatus: String? = null
    var employerType: String? = null
    var employerName: String? = null
    var occupation: String? = null
    var annualSalary: Int? = null
    var directorOfCompanies: String? = null
    var isBroker: Boolean? = null
    var politicallyExposedPersons: String? = null
    var termsOfUseAgreed: Boolean? = null
    var customerPolicyAgreed: Boolean? = null
    var marketDataPolicyAgreed: Boolean? = null
    var rule14bAgreed: Boolean? = null
    var privacyPolicyAgreed: Boolean? = null
    var dataSharingPolicyAgreed: Boolean? = null
    var signedBy: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options yield -1 and are skipped without error, so extra fields in the payload
      // are ignored.
      when (reader.selectName(options)) {
        0 -> {
          citizenship = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required key fails immediately, before the rest of the
          // object is read. The error reports both the Kotlin property name and the JSON key.
          if (citizenship == null) {
            throw Util.unexpectedNull("citizenship", "citizenship", reader)
          }
        }
        1 -> {
          country = stringAdapter.fromJson(reader)
          if (country == null) {
            throw Util.unexpectedNull("country", "country", reader)
          }
        }
        2 -> {
          isUsTaxPayer = booleanAdapter.fromJson(reader)
          if (isUsTaxPayer == null) {
            throw Util.unexpectedNull("isUsTaxPayer", "us_tax_payer", reader)
          }
        }
        // Optional key, so a null from the adapter is stored as is, with no check.
        3 -> ssn = nullableStringAdapter.fromJson(reader)
        4 -> {
          employmentStatus = stringAdapter.fromJson(reader)
          if (employmentStatus == null) {
            throw Util.unexpectedNull("employmentStatus", "employment_status", reader)
          }
        }
        5 -> employerType = nullableStringAdapter.fromJson(reader)
        6 -> employerName = nullableStringAdapter.fromJson(reader)
        7 -> occupation = nullableStringAdapter.fromJson(reader)
        8 -> {
          annualSalary = intAdapter.fromJson(reader)
          if (annualSalary == null) {
            throw Util.unexpectedNull("annualSalary", "annual_salary", reader)
          }
        }
        9 -> directorOfCompanies = nullableStringAdapter.fromJson(reader)
        10 -> {
          isBroker = booleanAdapter.fromJson(reader)
          if (isBroker == null) {
            throw Util.unexpectedNull("isBroker", "broker", reader)
          }
        }
        11 -> politicallyExposedPersons = nullableStringAdapter.fromJson(reader)
        // The agreement flags accept false; only a missing or null value is rejected, here and
        // after the loop.
        12 -> {
          termsOfUseAgreed = booleanAdapter.fromJson(reader)
          if (termsOfUseAgreed == null) {
            throw Util.unexpectedNull("termsOfUseAgreed", "terms_of_use_agreed", reader)
          }
        }
        13 -> {
          customerPolicyAgreed = booleanAdapter.fromJson(reader)
          if (customerPolicyAgreed == null) {
            throw Util.unexpectedNull("customerPolicyAgreed", "customer_policy_agreed", reader)
          }
        }
        14 -> {
          marketDataPolicyAgreed = booleanAdapter.fromJson(reader)
          if (marketDataPolicyAgreed == null) {
            throw Util.unexpectedNull("marketDataPolicyAgreed", "market_data_policy_agreed", reader)
          }
        }
        15 -> {
          rule14bAgreed = booleanAdapter.fromJson(reader)
          if (rule14bAgreed == null) {
            throw Util.unexpectedNull("rule14bAgreed", "rule14b_agreed", reader)
          }
        }
        16 -> {
          privacyPolicyAgreed = booleanAdapter.fromJson(reader)
          if (privacyPolicyAgreed == null) {
            throw Util.unexpectedNull("privacyPolicyAgreed", "privacy_policy_agreed", reader)
          }
        }
        17 -> {
          dataSharingPolicyAgreed = booleanAdapter.fromJson(reader)
          if (dataSharingPolicyAgreed == null) {
            throw Util.unexpectedNull("dataSharingPolicyAgreed", "data_sharing_policy_agreed", reader)
          }
        }
        18 -> {
          signedBy = stringAdapter.fromJson(reader)
          if (signedBy == null) {
            throw Util.unexpectedNull("signedBy", "signed_by", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the required-key checks below run only after the whole object
    // has been read.
    reader.endObject()
    // These checks run in a fixed order and the first failure throws. If both "country" and
    // "signed_by" are absent, the error names only "country".
    if (citizenship == null) {
      throw Util.missingProperty("citizenship", "citizenship", reader)
    }
    if (country == null) {
      throw Util.missingProperty("country", "country", reader)
    }
    if (isUsTaxPayer == null) {
      throw Util.missingProperty("isUsTaxPayer", "us_tax_payer", reader)
    }
    if (employmentStatus == null) {
      throw Util.missingProperty("employmentStatus", "employment_status", reader)
    }
    if (annualSalary == null) {
      throw Util.missingProperty("annualSalary", "annual_salary", reader)
    }
    if (isBroker == null) {
      throw Util.missingProperty("isBroker", "broker", reader)
    }
    if (termsOfUseAgreed == null) {
      throw Util.missingProperty("termsOfUseAgreed", "terms_of_use_agreed", reader)
    }
    if (customerPolicyAgreed == null) {
      throw Util.missingProperty("customerPolicyAgreed", "customer_policy_agreed", reader)
    }
    if (marketDataPolicyAgreed == null) {
      throw Util.missingProperty("marketDataPolicyAgreed", "market_data_policy_agreed", reader)
    }
    if (rule14bAgreed == null) {
      throw Util.missingProperty("rule14bAgreed", "rule14b_agreed", reader)
    }
    if (privacyPolicyAgreed == null) {
      throw Util.missingProperty("privacyPolicyAgreed", "privacy_policy_agreed", reader)
    }
    if (dataSharingPolicyAgreed == null) {
      throw Util.missingProperty("dataSharingPolicyAgreed", "data_sharing_policy_agreed", reader)
    }
    if (signedBy == null) {
      throw Util.missingProperty("signedBy", "signed_by", reader)
    }
    // The checks above smart-cast every required local to non-null, which lets them be passed to
    // the constructor's non-null parameters.
    return CreateInvestorProfileBody(
        citizenship = citizenship,
        country = country,
        isUsTaxPayer = isUsTaxPayer,
        ssn = ssn,
        employmentStatus = employmentStatus,
        employerType = employerType,
        employerName = employerName,
        occupation = occupation,
        annualSalary = annualSalary,
        directorOfCompanies = directorOfCompanies,
        isBroker = isBroker,
        politicallyExposedPersons = politicallyExposedPersons,
        termsOfUseAgreed = termsOfUseAgreed,
        customerPolicyAgreed = customerPolicyAgreed,
        marketDataPolicyAgreed = marketDataPolicyAgreed,
        rule14bAgreed = rule14bAgreed,
        privacyPolicyAgreed = privacyPolicyAgreed,
        dataSharingPolicyAgreed = dataSharingPolicyAgreed,
        signedBy = signedBy
    )
  }

  /**
   * Writes all nineteen keys in options order. Nullable properties are still named; whether a null
   * then appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CreateInvestorProfileBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("citizenship")
    stringAdapter.toJson(writer, value_.citizenship)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("us_tax_payer")
    booleanAdapter.toJson(writer, value_.isUsTaxPayer)
    writer.name("ssn")
    nullableStringAdapter.toJson(writer, value_.ssn)
    writer.name("employment_status")
    stringAdapter.toJson(writer, value_.employmentStatus)
    writer.name("employer_type")
    nullableStringAdapter.toJson(writer, value_.employerType)
    writer.name("employer")
    nullableStringAdapter.toJson(writer, value_.employerName)
    writer.name("position")
    nullableStringAdapter.toJson(writer, value_.occupation)
    writer.name("annual_salary")
    intAdapter.toJson(writer, value_.annualSalary)
    writer.name("director_of")
    nullableStringAdapter.toJson(writer, value_.directorOfCompanies)
    writer.name("broker")
    booleanAdapter.toJson(writer, value_.isBroker)
    writer.name("pep_names")
    nullableStringAdapter.toJson(writer, value_.politicallyExposedPersons)
    writer.name("terms_of_use_agreed")
    booleanAdapter.toJson(writer, value_.termsOfUseAgreed)
    writer.name("customer_policy_agreed")
    booleanAdapter.toJson(writer, value_.customerPolicyAgreed)
    writer.name("market_data_policy_agreed")
    booleanAdapter.toJson(writer, value_.marketDataPolicyAgreed)
    writer.name("rule14b_agreed")
    booleanAdapter.toJson(writer, value_.rule14bAgreed)
    writer.name("privacy_policy_agreed")
    booleanAdapter.toJson(writer, value_.privacyPolicyAgreed)
    writer.name("data_sharing_policy_agreed")
    booleanAdapter.toJson(writer, value_.dataSharingPolicyAgreed)
    writer.name("signed_by")
    stringAdapter.toJson(writer, value_.signedBy)
    writer.endObject()
  }

  /**
   * The capacity of 47 equals the exact length of the result: 21 characters of prefix, 25 of class
   * name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CreateInvestorProfileBody").append(')')
    }
}
