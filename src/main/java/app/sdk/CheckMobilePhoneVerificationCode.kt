package app.sdk

import com.minolia.api.user.json.CheckMobileVerificationCodeRequestBody

suspend fun UserRepositoryImpl.checkMobilePhoneVerificationCode(code: String): ApiResponse<Unit> {
    // The code is sent unchanged, and the response is returned to the caller as it is.
    return userApiService.verifyMobileVerificationCode(CheckMobileVerificationCodeRequestBody(code))
}
