/*
 * Sends the code in a request body through the repository's referrals API service and returns what
 * bodyOf takes from the response. As a suspend function type, it fits wherever such a lambda is
 * expected.
 */
package app.sdk

import com.minolia.api.referrals.json.RegisterReferralCodeRequestBody
import com.minolia.api.referrals.json.RegisterReferralCodeResponseBody

/**
 * Registers [code] through the referrals API and returns the API's result.
 */
public class RegisterReferralCodeJob(
    private val repository: ReferralRepositoryImpl,
    private val code: String,
) : suspend () -> RegisterReferralCodeResponseBody {
    override suspend fun invoke(): RegisterReferralCodeResponseBody {
        return bodyOf(repository.referralsApiService.registerReferralCode(
            RegisterReferralCodeRequestBody(code),
        ))
    }

}
