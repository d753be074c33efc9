package app.sdk

/** Whose statements BankStatementsFragment lists: the spending account's (0) or the jars' (1). */
enum class StatementAccountType { ExternalAccountStatement, JarStatement }
