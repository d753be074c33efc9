package app.sdk

import java.time.LocalDateTime

/**
 * A transfer the server took: its receipt number and when it was made. The server's receipt names
 * no arrival, so a payment to a contact is taken to arrive in one to three days.
 */
data class TransferResult @JvmOverloads constructor(val receiptNumber: String, val date: LocalDateTime, val arrivalType: ArrivalType = ArrivalType.OneToThreeDays)
