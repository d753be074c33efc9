package app.sdk

import com.minolia.api.user.json.UpdateEmploymentStatusRequestBody

/**
 * Sends the enum constant's name as the status, so renaming a constant changes the value sent.
 */
suspend fun UserRepositoryImpl.updateEmploymentStatusCoroutine(status: EmploymentStatus) =
    userApiService.updateEmploymentStatus(
        body = UpdateEmploymentStatusRequestBody(
            profile = UpdateEmploymentStatusRequestBody.Profile(
                employment = UpdateEmploymentStatusRequestBody.Profile.Employment(
                    status = status.name
                )
            )
        )
    )
