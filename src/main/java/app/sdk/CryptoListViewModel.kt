package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlin.math.sign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class CryptoListViewModel(
    application: Application,
    currencyRepository: CurrencyRepository,
    private val cryptoRepository: ApiService,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName get() = "crypto_coin_list"

    private val coinsState = StateHolder<List<CryptoCoin>>(viewModelScope)

    val coins = coinsState.state

    val emptyFlow = coinsState.flow.map { !it }

    val filterState = coinsState.errors.toErrorEvents(this, logger)

    private val currencies = currencyRepository.value()

    lateinit var currencyFlow: Flow<Currency>

    /**
     * Emits only once the coin list is non-null and a currency has arrived. It rebuilds every item
     * when either one changes.
     */
    val assets = combine(coinsState.rawFlow.filterNotNull(), currencies) { coins, currency ->
        coins.map { coin ->
            val asset = coin.asset

            CryptoCoinItem(
                code = asset.code,
                name = asset.name,
                icon = CoinIconMapper.iconRes(asset.code)
                    ?: R.drawable.ic_crypto_unknown_small,
                symbol = asset.symbol,
                coins = coin.value.convertTo(currency).formatWithSymbol(false),
                change = coin.trend.format2f(),
                changeSign = coin.trend.sign.toInt()
            )
        }
    }

    val sortState = createEventsFlow()

    val sort = sortState
}
