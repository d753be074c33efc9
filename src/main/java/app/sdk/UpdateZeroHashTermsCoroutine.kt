/*
 * Sends an accept-agreements request that carries only a zerohash acceptance, and returns the
 * service's raw response without checking its status.
 */
package app.sdk

import com.minolia.api.user.json.UserAgreementsResponse

import com.minolia.api.user.json.AcceptAgreementsRequestBody

class UpdateZeroHashTermsCoroutine(
    private val repository: UserRepositoryImpl
) : suspend () -> ApiResponse<UserAgreementsResponse> {
    override suspend fun invoke(): ApiResponse<UserAgreementsResponse> {
        return repository.userApiService.acceptAgreements(
            AcceptAgreementsRequestBody(
                zerohash = AcceptAgreementsRequestBody.AcceptAgreement()
            )
        )
    }
}
