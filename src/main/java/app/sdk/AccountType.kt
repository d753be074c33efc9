package app.sdk

/** The kind of a linked account, from the API's account type text. */
enum class AccountType { CASH, INVESTMENT, OTHER, LOAN, CREDIT }
