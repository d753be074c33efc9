package app.sdk

/** When a payment to a contact reaches the payee's bank. */
enum class ArrivalType { Instant, OneToThreeDays }
