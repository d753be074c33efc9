/*
 * Sends the owner, round-up rate and threshold as the account's round-up preference through the
 * repository's round-ups API and returns the result.
 */
package app.sdk

import com.minolia.api.roundups.json.CreateRoundUpPreferenceBody

suspend fun SetRoundUpPreferenceSuspend(
    repository: RoundUpRepositoryImpl,
    accountId: String,
    ownerId: String,
    roundUpRate: String,
    threshold: String
) = repository.roundUpsApi.updateRoundUpPreference(
    accountId = accountId,
    body = CreateRoundUpPreferenceBody(
        ownerId,
        roundUpRate,
        threshold,
        1
    )
)
