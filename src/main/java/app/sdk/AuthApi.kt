/*
 * Declares the Retrofit endpoints for login, exchanging a refresh token and the forgot_password
 * request; each posts a request body and returns an ApiResponse wrapper.
 */
package app.sdk

import com.minolia.api.user.json.ForgotPasswordRequestBody
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.api.login.json.LoginResponse
import com.minolia.api.login.json.RefreshTokenBody
import com.minolia.api.login.json.RefreshTokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("v1/auth/token/")
    suspend fun login(
        @Body loginRequestBody: LoginRequestBody,
    ): ApiResponse<LoginResponse>

    @POST("v1/auth/refresh_token/")
    suspend fun refreshToken(
        @Body refreshTokenBody: RefreshTokenBody,
    ): ApiResponse<RefreshTokenResponse>

    @POST("v1/auth/forgot_password/")
    suspend fun forgotPassword(
        @Body body: ForgotPasswordRequestBody,
    ): ApiResponse<Unit>
}
