/*
 * Loads the crypto feed while the screen is started and turns each coin that has both a large and
 * a small icon into a carousel page. The model records the selected page, and tapping the primary
 * button sends that page's asset code. carouselState holds the loading flag and the raw coin list.
 * The page list, the visibility flag and the open flag are all derived from it. Skip and close
 * each emit Unit on events.
 */
package app.sdk

import android.app.Application
import app.sdk.OverlayContent.CryptoCoinContent
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CryptoCarouselViewModel(
    application: Application,
    private val cryptoRepository: ApiService,
    private val tutorialManager: TutorialManager,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * Its loading flag drives carouselFlow, and its source list drives carouselAssets.
     */
    private val carouselState = StateHolder<List<CryptoCoin>>(viewModelScope)

    /**
     * Inverts the loading flag, so the flow is true once loading has finished.
     */
    val carouselFlow = carouselState.loading.isOpen()
    /**
     * Null source values are skipped, so the list keeps its empty starting value until coins
     * arrive. Mapping runs only while something collects the flow.
     */
    val carouselAssets = carouselState.source.filterNotNull().toAssets().stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        emptyList(),
    )

    /**
     * True only with more than one page: one supported coin gives false, and two give true.
     */
    val carouselVisibility = carouselAssets.containsMultiple()
    /**
     * Set by onPageSelected. It is not reset when the page list changes.
     */
    val carouselIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    private val eventFlow = MutableSharedFlow<Unit>()
    val events = eventFlow

    override val screenName: String get() = "crypto_jar_carousel"

    /** The coin of the page shown when the primary button is tapped: the screen opens it. */
    val carouselTrigger = FlowFieldUtils.createChannel<AssetCode>()

    /** The screen loads the coins while it is started. */
    fun loadCarousel() = start()

    fun stopCarousel() = stop()

    fun onPageSelected(position: Int) {
        carouselIndex.value = position
    }

    fun onPrimaryClicked() {
        // With an empty list, or an index past the end such as 3 on two pages, nothing is emitted.
        // The result of tryEmit is ignored.
        carouselAssets.value.getOrNull(carouselIndex.value)?.let { carouselTrigger.tryEmit(it.assetCode) }
    }

    /** Skip and close both end the tutorial. */
    fun onSkipClicked() = close()

    fun onCloseClicked() = close()

    private fun close() {
        // eventFlow has no replay or buffer, so a close event sent while nothing is collecting is
        // dropped.
        viewModelScope.launch { eventFlow.emit(Unit) }
    }

    override fun onStart() {
        // Every onStart loads the feed again through the holder, requesting it with
        // CACHE_IF_PRESENT.
        carouselState.load(cryptoRepository.getFeed(CachePolicy.CACHE_IF_PRESENT))
    }
}

private fun StateFlow<Boolean>.isOpen() = map { !it }

private fun Flow<List<CryptoCoin>>.toAssets() = map { it.toCryptoCoinContent() }

/**
 * A coin with no large icon, for example one with code UNSUPPORTED, or with no small icon from
 * CoinIconMapper, is dropped. The remaining coins keep their order.
 */
private fun List<CryptoCoin>.toCryptoCoinContent(): List<CryptoCoinContent> = mapNotNull { coin ->
    val largeIcon = when (coin.asset.code) {
        AssetCode.BTC -> R.drawable.ic_crypto_btc_large
        AssetCode.ETH -> R.drawable.ic_crypto_eth_large
        AssetCode.ADA -> R.drawable.ic_crypto_ada_large
        AssetCode.LUNA -> R.drawable.ic_crypto_luna_large
        AssetCode.SOL -> R.drawable.ic_crypto_sol_large
        AssetCode.UNSUPPORTED -> null
        else -> null
    } ?: return@mapNotNull null

    val smallIcon = CoinIconMapper.iconFor(coin.asset.code) ?: return@mapNotNull null

    CryptoCoinContent(
        /* code = */ coin.asset.code,
        /* largeIcon = */ largeIcon,
        /* smallIcon = */ smallIcon,
        /* name = */ coin.asset.name,
        /* addressTypeName = */ coin.asset.description,
        /* valueOfChange = */ AppUtils.formatFloat(coin.change),
        /* signOfChange = */ Math.signum(coin.change).toInt(),
    )
}

private fun StateFlow<List<CryptoCoinContent>>.containsMultiple() =
    map { it.size > 1 }
