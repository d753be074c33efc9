package app.sdk

import com.minolia.api.user.json.AcceptAgreementsRequestBody

class UpdateZeroHashTermsCoroutine(
    private val repository: UserRepositoryImpl
) {
    /**
     * Accepts only the ZeroHash agreement, using default AcceptAgreement values, and returns the
     * response unchecked.
     */
    suspend operator fun invoke(): ApiResponse<Unit> {
        return repository.userApiService.acceptAgreements(
            AcceptAgreementsRequestBody(
                zeroHash = AcceptAgreementsRequestBody.AcceptAgreement()
            )
        )
    }
}
