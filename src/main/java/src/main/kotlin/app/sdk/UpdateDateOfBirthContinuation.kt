package app.sdk

import com.minolia.api.user.json.UpdateDobRequestBody

import java.time.LocalDate

/**
 * The date is sent as DateFormatUtils.formatDate text under profile.dob.
 */
suspend fun updateDateOfBirthContinuation(
    repository: UserRepositoryImpl,
    dateOfBirth: LocalDate,
): ApiResponse<Unit> = repository.userApiService.updateDob(
    UpdateDobRequestBody(
        profile = UpdateDobRequestBody.Profile(
            dob = DateFormatUtils.formatDate(dateOfBirth),
        )
    )
)
