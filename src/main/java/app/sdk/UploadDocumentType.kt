package app.sdk

/** KYC document a user uploads; LandingViewModel picks each one's icon by ordinal. */
enum class UploadDocumentType { PASSPORT, DRIVERS_LICENCE, STATE_ID, MORTGAGE_LEASE, UTILITY, PAYSLIP }
