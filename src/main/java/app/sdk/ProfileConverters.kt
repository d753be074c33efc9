package app.sdk

import com.minolia.api.user.json.InvestorProfileResponse

/** The investor profile's status as the app shows it. */
object ProfileConverters {
    @JvmStatic
    fun convert(response: InvestorProfileResponse) = when (response.status) {
        "approved" -> ProfileStatus.PASS
        "rejected" -> ProfileStatus.FAIL
        "pending_review" -> ProfileStatus.PENDING
        else -> ProfileStatus.PROCESSING
    }
}
