package app.sdk

import kotlinx.coroutines.flow.Flow

/** The rewards the user has earned so far: what waits to be paid out, and all earned since the start. */
data class RewardsSummary(@JvmField val amount: CurrencyAmount, @JvmField val totalEarned: CurrencyAmount = amount)

/**
 * The user's rewards (stockback): the session-scoped repository the home tab, the spending
 * overview, stockback and the account picker take. The home tab reads the rewards earned so far.
 */
interface RewardsRepository {
    fun getRewards(cachePolicy: CachePolicy): Flow<Resource<RewardsSummary>>
}
