package app.sdk

class RequiredKycDocumentsFetch(
    private val repository: UserRepositoryImpl
) {

    /**
     * Always requests with the fixed "kyc" argument and returns the result unmapped.
     */
    suspend operator fun invoke(): KycResult<KycDocumentTypesResponse> {
        return repository.userApiService.getRequiredKycDocuments("kyc")
    }
}
