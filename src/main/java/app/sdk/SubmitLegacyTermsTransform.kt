package app.sdk

/** Once the device data is submitted, accepts the terms and conditions the older way, on the user itself. */
class SubmitLegacyTermsTransform(private val repository: UserRepositoryImpl) : (Any?) -> kotlinx.coroutines.flow.Flow<Resource<AgreementState>> {
    override fun invoke(submitted: Any?): kotlinx.coroutines.flow.Flow<Resource<AgreementState>> = repository.wrapWithRetry(asFlow(UserInfoResponseCoroutine(AcceptTermsCoroutine(repository))))
}
