package app.sdk

/** How often a bill falls due (BillMapper reads it from the bill's occurrence). */
enum class BillFrequency { WEEKLY, BIWEEKLY, SEMI_MONTHLY, MONTHLY, BIMONTHLY, QUARTERLY, SEMI_ANNUALLY, ANNUALLY, ONCE, UNKNOWN }
