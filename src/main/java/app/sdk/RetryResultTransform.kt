package app.sdk

import kotlinx.coroutines.flow.Flow

/**
 * After a profile update: the updated user replaces the one in the open session, and the cached profile is dropped so
 * that its readers load it again.
 */
class RetryResultTransform(private val repository: UserRepositoryImpl) : (AgreementState) -> Flow<Resource<AgreementState>> {
    override fun invoke(user: AgreementState): Flow<Resource<AgreementState>> {
        SessionUtils.storeAgreement(repository.sessionManager, user)
        repository.profileFlow.clear()
        return FlowBuilder.just(user)
    }
}
