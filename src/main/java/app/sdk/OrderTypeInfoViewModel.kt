/*
 * Drives the order type explanation carousel for one instrument. onStart feeds the instrument's
 * observed summary into instrumentState. InstrumentIdMappingFlow reduces each summary from that
 * state to its asset code, and OrderTypeInfoListFlow turns each code into two overlay pages. Both
 * are cold flows, so nothing is mapped until orderTypeInfoState is collected, and each collector
 * runs the chain again.
 */
package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.viewModelScope

internal class OrderTypeInfoViewModel(
    application: Application,
    @JvmField val instrumentRepository: InstrumentRepository,
    @JvmField val instrumentId: String,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    /**
     * Its source is the only input of orderTypeInfoState.
     */
    @JvmField
    val instrumentState: StateHolder<FeaturedEtfSummary> = StateHolder(viewModelScope)

    /**
     * Each emitted list holds the market page first and the limit page second.
     */
    @JvmField
    val orderTypeInfoState: Flow<List<OverlayContent.StaticImageContent>> =
        OrderTypeInfoListFlow(InstrumentIdMappingFlow(instrumentState.source), this)

    @JvmField
    val mutableEvents: EventChannel<Any?> = FlowFieldUtils.createChannel()

    /**
     * This is the same channel object as mutableEvents, exposed under the type EventChannel.
     */
    @JvmField
    val events: EventChannel<Any?> = mutableEvents

    override val screenName get() = "ordertype_carousel"

    /** Loads the instrument whose order types are explained. */
    override fun onStart() {
        // filterNotNull skips null emissions, so a missing instrument produces no Success state
        // instead of a Success with null.
        instrumentState.load(instrumentRepository.observeInstrument(instrumentId).filterNotNull().map { Resource.Success(it) })
    }

    /**
     * Maps instrument state to instrument id.
     */
    private class InstrumentIdMappingFlow(
        private val source: StateFlowSource<FeaturedEtfSummary>,
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            // Every summary the state source emits passes through here, including repeats of the
            // same instrument.
            source.collect(InstrumentIdMappingCollector(collector))
        }

        private class InstrumentIdMappingCollector(
            private val collector: FlowCollector<String>,
        ) : FlowCollector<FeaturedEtfSummary> {

            override suspend fun emit(value: FeaturedEtfSummary) {
                // Only the asset code is passed on; the other summary fields do not affect the
                // pages.
                val assetCode = value.assetCode
                collector.emit(assetCode)
            }
        }
    }

    /**
     * Flow for ordertype info list.
     */
    private class OrderTypeInfoListFlow(
        private val upstream: Flow<String>,
        private val viewModel: OrderTypeInfoViewModel,
    ) : Flow<List<OverlayContent.StaticImageContent>> {

        override suspend fun collect(collector: FlowCollector<List<OverlayContent.StaticImageContent>>) {
            upstream.collect(OrderTypeInfoListCollector(collector, viewModel))
        }

        private class OrderTypeInfoListCollector(
            private val collector: FlowCollector<List<OverlayContent.StaticImageContent>>,
            private val viewModel: OrderTypeInfoViewModel,
        ) : FlowCollector<String> {

            override suspend fun emit(value: String) {
                val assetCode = value
                // The strings are resolved from the view model's context at each emission, so they
                // follow that context's current resources.
                val marketTitle = viewModel.getCurrentContext().getString(R.string.instrument_orderpad_type_market)
                // The asset code fills the placeholder of both info messages, for example naming
                // the instrument in the market buy text.
                val marketMessage = viewModel.getCurrentContext().getString(R.string.instrument_ordertype_info_market_buy, assetCode)
                val limitTitle = viewModel.getCurrentContext().getString(R.string.instrument_orderpad_type_limit)
                val limitMessage = viewModel.getCurrentContext().getString(R.string.instrument_ordertype_info_limit_buy, assetCode)

                val items = listOf(
                    OverlayContent.StaticImageContent(
                        R.drawable.ordertype_info_market,
                        marketTitle,
                        marketMessage,
                        null,
                    ),
                    OverlayContent.StaticImageContent(
                        R.drawable.ordertype_info_limit,
                        limitTitle,
                        limitMessage,
                        null,
                    ),
                )
                // One two-page list is emitted per asset code received.
                collector.emit(items)
            }
        }
    }
}
