/*
 * Retrofit endpoints for saving one user default value and for reading one back by its type, which
 * goes in the URL path.
 */
package app.sdk

import com.minolia.api.userdefaults.json.UserDefaultValueBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UserDefaultsService {

    @POST("/v1/user_defaults/")
    suspend fun saveUserDefault(@Body body: UserDefaultValueBody): ApiResponse<Unit>

    @GET("/v1/user_defaults/{type}/")
    suspend fun getUserDefault(@Path("type") type: String): ApiResponse<UserDefaultValueBody>
}
