/*
 * Fetches all rewards, sums their current balances and lifetime totals into one RewardsSummary,
 * and caches it under the key "rewards" with the caller's policy.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The user's rewards on RewardsApi: the current balances of every reward, in the home currency. */
class RewardsRepositoryImpl(@JvmField val rewardsApi: RewardsApi, private val rewardsCache: RewardsCache) : RewardsRepository {
    override fun getRewards(cachePolicy: CachePolicy): Flow<Resource<RewardsSummary>> =
        cachedResource(rewardsCache, cachePolicy, "rewards") {
            // Built as a flow of Any because RewardsCache stores Any; the map below casts each
            // resource's data back to RewardsSummary.
            asFlow<Any> {
                val rewards = resourceFromResponse { rewardsApi.getRewards() }.results.orEmpty()
                // Only the first reward's asset code picks the currency. With no rewards, both
                // sums are zero in Currencies.DEFAULT. Example: balances 1.50 and 2.25 give an
                // amount of 3.75.
                val currency = rewards.firstOrNull()?.let { Currency.fromCode(it.currentBalance.assetCode) } ?: Currencies.DEFAULT
                RewardsSummary(CurrencyAmount(currency, rewards.sumOf { it.currentBalance.value.toBigDecimal() }),
                    CurrencyAmount(currency, rewards.sumOf { it.lifetimeTotal.value.toBigDecimal() }))
            }
        }.map { resource -> resource.map { it as RewardsSummary } }
}
