/*
 * Fetches the referral code from the referrals API service and returns the body taken out by
 * bodyOf.
 */
package app.sdk

import com.minolia.api.referrals.json.ReferralCodeResponseBody

internal class ReferralCodeFetchJob(private val repository: ReferralRepositoryImpl) : suspend () -> ReferralCodeResponseBody {
    override suspend fun invoke(): ReferralCodeResponseBody = bodyOf(repository.referralsApiService.fetchReferralCode())
}
