package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlin.math.sign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** The coin list asks for this view model as `CoinListViewModel`. */
internal typealias CoinListViewModel = CryptoListViewModel

/** The coins to pick from: each with its price in the user's currency and its day's change; a tap hands the coin on. */
internal class CryptoListViewModel(
    application: Application,
    currencyRepository: CurrencyRepository,
    private val cryptoRepository: ApiService,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName get() = "crypto_coin_list"

    private val coinsState = StateHolder<List<CryptoCoin>>(viewModelScope)

    val coins = coinsState.loading

    val emptyFlow = coinsState.loading.map { !it }

    val filterState = FlowFieldUtils.toEventFlow(
        coinsState.errors.filterNotNull().map { ErrorMessage(getString(R.string.crypto_coin_list_error), it.message) }, this, logger
    )

    private val currencies = currencyRepository.observeCurrency()

    lateinit var currencyFlow: Flow<Currency>

    /**
     * Emits only once the coin list is non-null and a currency has arrived. It rebuilds every item
     * when either one changes.
     */
    val assets = combine(coinsState.source, currencies) { coins, currency ->
        coins.map { coin ->
            val asset = coin.asset

            CryptoCoinItem(
                asset.code,
                asset.name,
                CoinIconMapper.iconFor(asset.code)
                    ?: R.drawable.ic_crypto_unknown_small,
                asset.symbol,
                coin.priceAmount.toCurrencyAmount(currency).formatWithSymbol(false),
                AppUtils.formatFloat(coin.change),
                coin.change.sign.toInt()
            )
        }
    }

    val sortState = eventFlow<AssetCode>()

    val sort = sortState

    override fun onStart() {
        coinsState.load(cryptoRepository.getFeed(CachePolicy.CACHE_IF_PRESENT))
    }

    /** Back on the list after a failed load: the coins load again. */
    fun reloadIfNeeded() {
        if (coinsState.errors.value != null) start()
    }

    fun onAssetClicked(code: AssetCode) = sortState.send(code)
}
