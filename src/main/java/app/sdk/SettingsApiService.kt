package app.sdk

import com.minolia.api.settings.json.SettingsResponse
import retrofit2.http.GET

/** The signed-in user's settings entries (SettingsRepositoryImpl maps them into FundSettings). */
interface SettingsApiService {
    @GET("v1/settings/")
    suspend fun getSettings(): ApiResponse<List<SettingsResponse>>
}
