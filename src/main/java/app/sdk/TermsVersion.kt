package app.sdk

/**
 * The terms a user accepts at sign-up, oldest first: the order is read by ordinal in
 * [TermsHelper.buildTerms] and the agreements request.
 */
enum class TermsVersion {
    US_LEGACY,
    AU_LAUNCH_DRIVEWEALTH_ONLY_202210,
    AU_GOODMENTS_MIGRATION_202301,
    AU_DRIVEWEALTH_SPEND_SPOT_202306,
    AU_SPEND_SPOT_EXISTING_USER_202306,
    AU_RETRY_SIGNUP,
}
