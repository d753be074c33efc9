package app.sdk

/** A sign-up or agreement status of the user JSON: complete or approved, under review, or anything before. */
object TaxResidencyParser {
    @JvmStatic
    fun parse(status: String?): TaxResidency = when (status) {
        "completed", "approved" -> TaxResidency.Australian.INSTANCE
        "in_review", "pending_review" -> TaxResidency.ReviewStatus.INSTANCE
        else -> TaxResidency.NotStartedStatus.INSTANCE
    }
}
