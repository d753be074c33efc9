package app.sdk

import com.minolia.api.user.json.InvestorProfileRegulatoryDisclosuresBody

class UpdateRegulatoryDisclosuresAction(
    private val repository: OnboardingRepository,
    private val request: Disclosures
) {
    suspend operator fun invoke(): Any? {
        // A removed pair is sent as "first, second", or null when absent. Broker is sent only as
        // whether it is present.
        return repository.userApiService.updateInvestorProfileRegulatoryDisclosures(
            InvestorProfileRegulatoryDisclosuresBody(
                this.request.removed?.let { pair -> "${pair.first}, ${pair.second}" },
                this.request.broker != null,
                this.request.added?.value
            )
        )
    }
}
