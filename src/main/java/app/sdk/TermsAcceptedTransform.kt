package app.sdk

import com.minolia.api.user.json.UserAgreementsResponse

/** After the agreements are accepted, the user is loaded again, with them, into the session. */
class TermsAcceptedTransform(private val repository: UserRepositoryImpl) : (UserAgreementsResponse) -> kotlinx.coroutines.flow.Flow<Resource<AgreementState>> {
    override fun invoke(agreements: UserAgreementsResponse): kotlinx.coroutines.flow.Flow<Resource<AgreementState>> =
        repository.wrapWithRetry(asFlow(UserInfoResponseCoroutine(AcceptTermsAndConditionsContinuation(repository))))
}
