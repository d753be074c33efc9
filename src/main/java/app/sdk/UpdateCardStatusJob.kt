package app.sdk

import com.minolia.api.cards.json.UpdateCardStatusRequestBody

/**
 * Wraps the status string unchanged in the request body the API expects.
 */
suspend fun ApiService.updateCardStatus(
    id: String,
    statusValue: String,
): CardResponse =
    updateCardStatus(
        id = id,
        body = UpdateCardStatusRequestBody(status = statusValue),
    )
