package app.sdk

import com.minolia.api.user.json.UpdateOccupationRequestBody

/**
 * Nests the occupation's API value under profile and employment in the request body.
 */
suspend fun UserApi.updateOccupation(occupation: Occupation) =
    updateOccupation(
        UpdateOccupationRequestBody(
            UpdateOccupationRequestBody.Profile(
                UpdateOccupationRequestBody.Profile.Employment(
                    occupation.toApiValue()
                )
            )
        )
    )
