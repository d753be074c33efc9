/*
 * Wraps the date-of-birth update as a suspendable zero-argument call that sends the date,
 * formatted by DateFormatUtils, inside a profile body.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateDobRequestBody

import java.time.LocalDate

class UpdateDateOfBirthContinuation(
    private val repository: UserRepositoryImpl,
    private val dateOfBirth: LocalDate,
) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() = repository.userApiService.updateDob(
    UpdateDobRequestBody(
        profile = UpdateDobRequestBody.Profile(
            dateOfBirth = DateFormatUtils.formatDate(dateOfBirth),
        )
    )
)
}
