package app.sdk

import com.minolia.api.user.json.UpdateGenderRequestBody

suspend fun updateGenderCoroutine(
    repository: UserRepositoryImpl,
    gender: Gender?,
) = repository.userApiService.updateGender(
    UpdateGenderRequestBody(
        profile = UpdateGenderRequestBody.Profile(
            when (gender) {
                // Lowercase wire values; null, or any other gender, sends a null profile value.
                Gender.FEMALE -> "female"
                Gender.MALE -> "male"
                Gender.OTHER -> "other"
                else -> null
            },
        ),
    ),
)
