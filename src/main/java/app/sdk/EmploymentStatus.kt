package app.sdk

/** The user's employment status; labels (UserProfileLabels.employmentStatusLabel) are chosen by ordinal. */
enum class EmploymentStatus { HOME_MAKER, RETIRED, UNEMPLOYED, STUDENT, SELF_EMPLOYED, EMPLOYED }
