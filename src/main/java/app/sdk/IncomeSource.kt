package app.sdk

/** The user's main source of income; labels (UserProfileLabels.incomeSourceLabel) are chosen by ordinal. */
enum class IncomeSource { OTHER, INVESTMENTS, PENSION, BENEFITS, DIVIDENDS, SALARY }
