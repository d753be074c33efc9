/*
 * Sends the investor's regulatory disclosures to the user API as a suspending action. A removed
 * company is sent as "name, symbol", broker presence as a boolean, and an added entry as its
 * description, with null passed through when removed or added is absent.
 */
package app.sdk

import com.minolia.api.user.json.InvestorProfileResponse

import com.minolia.api.user.json.InvestorProfileRegulatoryDisclosuresBody

class UpdateRegulatoryDisclosuresAction(
    private val repository: UserRepositoryImpl,
    private val request: Disclosures
) : suspend () -> ApiResponse<InvestorProfileResponse> {
    override suspend fun invoke(): ApiResponse<InvestorProfileResponse> {
        return repository.userApiService.updateInvestorProfileRegulatoryDisclosures(
            InvestorProfileRegulatoryDisclosuresBody(
                this.request.removed?.let { company -> "${company.name}, ${company.symbol}" },
                this.request.broker != null,
                this.request.added?.description
            )
        )
    }
}
