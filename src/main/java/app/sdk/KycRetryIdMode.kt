package app.sdk

/**
 * Which identity documents a retry of the ID check asks for. NONE means no retry is needed; the
 * Medicare modes come last (ordinals 3 to 6).
 */
enum class KycRetryIdMode {
    NONE,
    PASSPORT,
    LICENSE,
    PASSPORT_OR_MEDICARE,
    LICENSE_OR_MEDICARE,
    PASSPORT_AND_MEDICARE,
    LICENSE_AND_MEDICARE,
}
