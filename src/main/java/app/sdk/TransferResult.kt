package app.sdk

import java.time.LocalDateTime

/** A transfer the server took: its receipt number and when it was made. */
data class TransferResult(val receiptNumber: String, val date: LocalDateTime)
