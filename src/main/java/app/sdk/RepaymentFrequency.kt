package app.sdk

/** How often the repayments of a pay-later plan fall. */
enum class RepaymentFrequency { WEEKLY, FORTNIGHTLY }
