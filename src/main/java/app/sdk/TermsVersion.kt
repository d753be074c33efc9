package app.sdk

/** The terms and conditions version the user accepts; UserRepositoryImpl.acceptAgreements picks the agreements by ordinal. */
enum class TermsVersion {
    US_LEGACY,
    AU_LAUNCH_DRIVEWEALTH_ONLY_202210,
    AU_GOODMENTS_MIGRATION_202301,
    AU_DRIVEWEALTH_SPEND_SPOT_202306,
    AU_SPEND_SPOT_EXISTING_USER_202306,
    AU_RETRY_SIGNUP,
}
