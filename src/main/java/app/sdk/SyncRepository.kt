package app.sdk

import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.transfer.json.ForexExecuteQuoteRequestBody.TransferTarget
import com.minolia.api.transfer.json.ForexQuoteRequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The FX quotes repository: exchange rates (kept in the session's RemoteStore under the currency
 * pair), quotes for an amount, and the transfer that executes a quote.
 */
class SyncRepository(val forexApi: ForexApi, private val remoteStore: RemoteStore, private val tradingJarCache: TradingJarCache) : AnimationFactory {

    /** The rate from [fromCurrency] to [toCurrency]. */
    override fun createColorAnimation(fromCurrency: Currency, toCurrency: Currency, cachePolicy: CachePolicy): Flow<Resource<Float>> =
        cachedResource(remoteStore, cachePolicy, "forex_rate_${fromCurrency.code}_${toCurrency.code}") {
            asFlow<Any> { forexRateResource { ForexRateFetcher(this@SyncRepository, fromCurrency, toCurrency).fetchRate() }.rate }
        }.map { resource -> resource.map { it as Float } }

    /** A quote for [amount] converted from [fromCurrency] to [toCurrency]. */
    override fun createTextStyle(
        amount: CurrencyAmount,
        fromCurrency: Currency,
        toCurrency: Currency,
        isTradingFunding: Boolean?,
        isTradingInstantFunding: Boolean?,
    ): Flow<Resource<ForexQuote>> = asFlow {
        val body = ForexQuoteRequestBody(
            ForexQuoteRequestBody.Currency(fromCurrency.code),
            ForexQuoteRequestBody.Currency(toCurrency.code),
            CurrencyAmountBody(amount.amount.toDouble(), amount.currency.code, "currency"),
            ForexQuoteRequestBody.OtherParams(isTradingFunding, isTradingInstantFunding),
        )
        ForexQuoteMapper.INSTANCE.invoke(forexQuoteFromResponseSuspend { forexApi.postForexQuote(body) }) as ForexQuote
    }

    /** Executes [forexQuote] from the wallet [walletId] to the bank [contact]. */
    override fun createKeyframeAnimation(forexQuote: ForexQuote, walletId: AccountId, contact: BankContact): Flow<Resource<Unit>> =
        execute(forexQuote, account(walletId), contact(contact))

    /** Executes [forexQuote] from the bank [contact] into [accountId]. */
    override fun createSpringAnimation(forexQuote: ForexQuote, contact: BankContact, accountId: AccountId): Flow<Resource<Unit>> =
        execute(forexQuote, contact(contact), account(accountId))

    /** Executes [forexQuote] between two of the user's accounts. */
    override fun createTweenAnimation(forexQuote: ForexQuote, accountId: AccountId, accountId2: AccountId): Flow<Resource<Unit>> =
        execute(forexQuote, account(accountId), account(accountId2))

    private fun execute(quote: ForexQuote, source: TransferTarget, destination: TransferTarget): Flow<Resource<Unit>> =
        asFlow { resourceFromResponse { executeQuote(quote, source, destination) }; tradingJarCache.clear() }

    private fun account(id: AccountId) = TransferTarget(id.value, "account")

    private fun contact(contact: BankContact) = TransferTarget(contact.detailsId, "contact_details")
}
