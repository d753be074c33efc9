package app.sdk

import com.minolia.api.referrals.json.RegisterReferralCodeRequestBody

/**
 * Registers [code] through the referrals API and returns the API's result.
 */
public class RegisterReferralCodeJob(
    private val repository: ReferralsRepositoryImpl,
    private val code: String,
) {
    /**
     * The code is sent as given, and any exception from the API call reaches the caller.
     */
    public suspend operator fun invoke(): Any? {
        return repository.referralsApiService.registerReferralCode(
            RegisterReferralCodeRequestBody(code),
        )
    }

}
