/*
 * Registers the device with the repository's push channel under its device id, sending a brand and
 * model label, the type android and the optional push token.
 */
package app.sdk

import android.os.Build
import com.minolia.api.userdevices.json.RegisterDeviceRequestBody

internal class RegisterDeviceJob(
    private val repository: DeviceRepositoryImpl,
    private val pushToken: String?
) {
    suspend operator fun invoke(): ApiResponse<Unit> {
        val deviceId = repository.deviceInfo.getDeviceId()
        val deviceLabel = "${Build.BRAND} ${Build.MODEL}"
        val requestBody = RegisterDeviceRequestBody(deviceLabel, DEVICE_TYPE, pushToken)

        return repository.pushChannel.register(deviceId, requestBody)
    }

    private companion object {
        const val DEVICE_TYPE = "android"
    }
}
