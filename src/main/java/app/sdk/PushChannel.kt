package app.sdk

import com.minolia.api.userdevices.json.RegisterDeviceRequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** HTTP interface for the user's devices: this device's record and the push token notifications go to. */
interface PushChannel {
    @PUT("v1/user_devices/{device_id}/")
    suspend fun register(@Path("device_id") deviceId: String, @Body body: RegisterDeviceRequestBody): ApiResponse<Unit>
}
