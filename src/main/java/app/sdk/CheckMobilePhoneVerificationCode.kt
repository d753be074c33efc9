/*
 * Sends the stored code to the user API's mobile verification endpoint on each invoke, returning
 * the raw response.
 */
package app.sdk

import com.minolia.api.user.json.CheckMobileVerificationCodeRequestBody

class CheckMobilePhoneVerificationCode(private val repository: UserRepositoryImpl, private val code: String) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke(): ApiResponse<Unit> {
    return repository.userApiService.verifyMobileVerificationCode(CheckMobileVerificationCodeRequestBody(code))
}
}
