package app.sdk

import com.minolia.api.user.json.UserInfoResponse

import com.minolia.api.user.json.UpdateIndustryRequestBody

// Called from UserRepositoryImpl#updateIndustry.
// Builds the industry update request body and sends it through the user API.
class UpdateIndustryContinuation(
  private val repository: UserRepositoryImpl,
  private val industry: Industry,
) : suspend () -> ApiResponse<UserInfoResponse> {
override suspend fun invoke(): ApiResponse<UserInfoResponse> {
  val api = repository.userApiService
  // Only the industry name goes in this body, nested under profile and then employment.
  val body =
    UpdateIndustryRequestBody(
      profile =
        UpdateIndustryRequestBody.Profile(
          employment =
            UpdateIndustryRequestBody.Profile.Employment(industry.industryName),
        ),
    )
  return api.updateIndustry(body)
}
}
