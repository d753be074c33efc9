package app.sdk

import com.minolia.api.user.json.UserAgreementsResponse

/** Reads the agreements the user has accepted (UserRepositoryImpl.loadDocumentList). */
class LoadDocumentListCoroutine(private val repository: UserRepositoryImpl) : suspend () -> ApiResponse<UserAgreementsResponse> {
    override suspend fun invoke() = repository.userApiService.getUserAgreements()
}
