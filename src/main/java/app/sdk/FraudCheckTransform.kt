package app.sdk

import kotlinx.coroutines.flow.Flow

/** Once the device data is submitted, hands on the session key it was submitted for (UserRepositoryImpl.checkFraud). */
class FraudCheckTransform(private val repository: UserRepositoryImpl, private val sessionKey: String?) : (Any?) -> Flow<Resource<String?>> {
    override fun invoke(submitted: Any?) = FlowBuilder.just(sessionKey)
}
