package app.sdk

import kotlinx.coroutines.flow.Flow

/** The device's record on the API: registers this device with its push token (null when FCM gave none). */
class DeviceRepositoryImpl(@JvmField val deviceInfo: DeviceInfo, @JvmField val pushChannel: PushChannel) {
    fun registerToken(pushToken: String?): Flow<Resource<Unit>> = asFlow { resourceFromResponse { RegisterDeviceJob(this, pushToken)() } }
}
