package app.sdk

/** An account's status, from the API's status text (FieldUtils.mapAccount). */
enum class AccountStatus { SUSPENDED, ACTIVE, PENDING, CANCELED, LOST, DISABLED, DELINQUENT }
