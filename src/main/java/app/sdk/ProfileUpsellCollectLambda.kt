/*
 * Collects the given upsell flow and sends every value to the view model's referral message.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

public suspend fun profileUpsellCollectLambda(it: Flow<ReferralUpsell?>, viewModel: ProfileTabViewModel): Unit = it.collect(ReferralUpsellCollector(viewModel))
