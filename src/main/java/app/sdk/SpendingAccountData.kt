package app.sdk

/** The spending account's transactions as its management screen holds them. */
class TransactionsData

/** The spending account's summary: whose account it is. */
class SummaryData(@JvmField val user: AgreementState)
