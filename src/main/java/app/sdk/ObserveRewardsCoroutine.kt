package app.sdk

import com.minolia.api.user.json.InvestorProfileResponse

/** Reads the user's investor profile (UserRepositoryImpl.observeRewards); a 404 means there is none yet. */
class ObserveRewardsCoroutine(private val repository: UserRepositoryImpl) : suspend () -> ApiResponse<InvestorProfileResponse> {
    override suspend fun invoke() = repository.userApiService.getInvestorProfile()
}
