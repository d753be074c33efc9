package app.sdk

import com.minolia.api.referrals.json.ReferralCodeResponseBody
import com.minolia.api.referrals.json.RegisterReferralCodeResponseBody
import java.time.Clock
import kotlinx.coroutines.flow.Flow

// What ReferralRepositoryImpl names: its interface, its cache, the app's referral model and how a
// response becomes it.

interface ReferralRepository {
    fun getReferralCodeFlow(cacheStrategy: CachePolicy): Flow<Resource<ReferralsSnapshot>>

    /** Whether the server took the code. */
    fun redeemCode(code: String): Flow<Resource<Boolean>>
}

/** The user's referral code and its rewards. */
class ReferralCodeCache(clock: Clock) : RepositoryCache<ReferralsSnapshot>(clock)

/** The user's referral code, the reward each side gets and what the referred user must do for it. */
/** The profile tab's name for the user's referral rewards. */
typealias ReferralUpsell = ReferralsSnapshot

data class ReferralsSnapshot(
    val referralCode: String,
    val referrerBonus: CurrencyAmount,
    val refereeBonus: CurrencyAmount,
    val stats: Stats,
) {
    data class Stats(
        val transactionCount: Int,
        val minimumTransaction: CurrencyAmount?,
        val depositRequirement: CurrencyAmount?,
        val referralCount: Int,
    )
}

/** The code response as the app's model. */
class ResourceMapper(private val repository: ReferralRepositoryImpl) : (ReferralCodeResponseBody) -> ReferralsSnapshot {
    override fun invoke(body: ReferralCodeResponseBody): ReferralsSnapshot {
        val currency = repository.currencyRepository.getCurrency()
        return ReferralsSnapshot(
            body.code,
            CurrencyAmountMapper.map(body.referrerReward) ?: CurrencyAmount.zero(currency),
            CurrencyAmountMapper.map(body.refereeReward) ?: CurrencyAmount.zero(currency),
            ReferralsSnapshot.Stats(
                body.eligibilityTransactionCount,
                CurrencyAmountMapper.map(body.eligibilityMinTransactionValue),
                CurrencyAmountMapper.map(body.eligibilityMinFundingValue),
                body.eligibilityDays,
            ),
        )
    }
}

object ReferralCodeResultMapper : (RegisterReferralCodeResponseBody) -> Boolean {
    override fun invoke(body: RegisterReferralCodeResponseBody) = body.isValid
}
