/*
 * Requests a Stripe ephemeral key for the given customer id from the repository's api.
 */
package app.sdk

import com.minolia.api.instantfunding.json.GetStripeEphemeralKeyRequestBody

internal suspend fun InstantFundingRepositoryImpl.getStripeEphemeralKeyLambda(customerId: String) =
    api.getEphemeralKey(GetStripeEphemeralKeyRequestBody(customerId))
