package app.sdk

/** Kind of account document a portfolio jar lists; passed to its list screen by ordinal. */
enum class DocumentType { TAX, ACTIVITY, MONTHLY, TRANSACTION }
