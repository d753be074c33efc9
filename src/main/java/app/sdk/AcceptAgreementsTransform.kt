package app.sdk

import com.minolia.api.user.json.AcceptAgreementsRequestBody

/** Once the device data is submitted, accepts the agreements in [body]. */
class AcceptAgreementsTransform(private val repository: UserRepositoryImpl, private val body: AcceptAgreementsRequestBody) :
    (Any?) -> kotlinx.coroutines.flow.Flow<Resource<com.minolia.api.user.json.UserAgreementsResponse>> {
    override fun invoke(submitted: Any?) = asFlow(ResourceFromResponseBlock2 { repository.userApiService.acceptAgreements(body) })
}
