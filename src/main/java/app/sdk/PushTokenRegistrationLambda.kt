package app.sdk

import kotlinx.coroutines.flow.flowOf

/**
 * Registers a new push token with the device registration manager.
 */
class PushTokenRegistrationLambda(
    private val registrationManager: DeviceRegistrationManager,
    private val token: String,
) {
    suspend operator fun invoke() {
        // Each invoke sends this same token to the registration manager again.
        registrationManager.updateDeviceRegistration(flowOf(Resource.Success(token)))
    }
}
