/*
 * Wraps the employment-status update call as a parameterless suspend function, so it can be passed
 * as the block of userInfoResourceFromResponse. The enum constant's name becomes the status string
 * nested inside the request body.
 */
package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateEmploymentStatusRequestBody

class UpdateEmploymentStatusCoroutine(private val repository: UserRepositoryImpl, private val status: EmploymentStatus) : suspend () -> ApiResponse<UserInfoResponse> {
    override suspend fun invoke() = repository.userApiService.updateEmploymentStatus(
        body = UpdateEmploymentStatusRequestBody(
            profile = UpdateEmploymentStatusRequestBody.Profile(
                employment = UpdateEmploymentStatusRequestBody.Profile.Employment(
                    status = status.name
                )
            )
        )
    )
}
