package app.sdk

internal class ReferralCodeFetchJob(private val repository: ReferralsRepositoryImpl) {
    /**
     * This goes straight to the repository's API service, and any failure reaches the caller.
     */
    suspend operator fun invoke(): FetchCodeResponse = repository.referralsApiService.fetchReferralCode()
}
