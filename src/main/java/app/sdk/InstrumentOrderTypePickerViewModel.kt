/*
 * Backs an order type picker for one instrument and one order side. The instrument summary is held
 * in instrumentFlow, and InstrumentIdFlow reduces it to its asset code. Four cold flows turn that
 * code into the screen title, the market and limit option texts and the limit icon, each choosing
 * buy or sell resources from orderType. A pick from the screen enters through send as a kind of
 * order. It comes back on chosenOrderType as the matching OrderType on this picker's side.
 */
package app.sdk

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils

import com.minolia.douughapp.R

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import coil.ImageLoader
import androidx.lifecycle.viewModelScope

class InstrumentOrderTypePickerViewModel(
        application: Application,
        val imageLoader: ImageLoader,
        val instrumentRepository: InstrumentRepository,
        val instrumentId: String,
        val orderType: OrderType,
        logger: Logger2
) : BaseViewModel(application, logger) {

    /**
     * Market and limit orders share the key of their side. The when is exhaustive, so a new
     * OrderType must be placed on a side here and in each collector below.
     */
    override val screenName: String?
        get() {
            return when (orderType) {
                OrderType.MARKET_BUY, OrderType.LIMIT_BUY -> {
                    "buy_ordertype_selector"
                }
                OrderType.MARKET_SELL, OrderType.LIMIT_SELL -> {
                    "sell_ordertype_selector"
                }
            }
        }

    /**
     * Holds the current FeaturedEtfSummary. Every derived flow below reads it only through idFlow.
     */
    val instrumentFlow = StateHolder<FeaturedEtfSummary>(viewModelScope)

    /**
     * This has to stay declared above the four flows that take it, because property initializers
     * run top to bottom during construction.
     */
    private val idFlow = InstrumentIdFlow(instrumentFlow.source)

    /**
     * Passing this while the view model is still being built works because the flows only store
     * the reference; the collectors read orderType and resources only when a value is emitted.
     */
    val titleFlow = TitleFlow(idFlow, this)

    val marketTexts = MarketTextFlow(idFlow, this)

    val limitIcons = LimitIconFlow(idFlow, this)

    val limitTexts = LimitTextFlow(idFlow, this)

    /**
     * Cold: each collect starts a new collection of the state flow and forwards only the
     * instrument asset code.
     */
    class InstrumentIdFlow(private val source: StateFlowSource<FeaturedEtfSummary>) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            // The summary source is collected anew on every call, so each subscriber of a derived
            // flow drives its own collection.
            source.collect(InstrumentIdCollector(collector))
        }

        private class InstrumentIdCollector(private val downstream: FlowCollector<String>) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Throws ClassCastException if the source ever emits anything other than
                // FeaturedEtfSummary. The texts name the instrument by its asset code.
                val text = (value as FeaturedEtfSummary).assetCode
                downstream.emit(text)
            }
        }
    }

    class TitleFlow(private val source: InstrumentIdFlow,
                    private val viewModel: InstrumentOrderTypePickerViewModel
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(TitleCollector(collector, viewModel))
        }

        private class TitleCollector(private val downstream: FlowCollector<String>,
                                     private val viewModel: InstrumentOrderTypePickerViewModel
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Values come from InstrumentIdFlow, so this is the asset code; any other type
                // would throw ClassCastException.
                val text = value as String
                // Only the side matters here: MARKET_BUY and LIMIT_BUY share the buy title, and
                // both sell types share the sell title.
                val templateRes = when (viewModel.orderType) {
                    OrderType.MARKET_BUY, OrderType.LIMIT_BUY -> {
                        R.string.instrument_ordertype_title_buy
                    }
                    OrderType.MARKET_SELL, OrderType.LIMIT_SELL -> {
                        R.string.instrument_ordertype_title_sell
                    }
                }
                // The asset code is passed as the template's format argument, so the title is a
                // plain String without styling.
                downstream.emit(viewModel.getString(templateRes, text))
            }
        }
    }

    class MarketTextFlow(private val source: InstrumentIdFlow,
                         private val viewModel: InstrumentOrderTypePickerViewModel
    ) : Flow<CharSequence> {

        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(MarketTextCollector(collector, viewModel))
        }

        private class MarketTextCollector(private val downstream: FlowCollector<CharSequence>,
                                          private val viewModel: InstrumentOrderTypePickerViewModel
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val text = value as String
                // Picks the market option wording for this picker's side; the limit text below
                // makes the same choice with its own resources.
                val templateRes = when (viewModel.orderType) {
                    OrderType.MARKET_BUY, OrderType.LIMIT_BUY -> {
                        R.string.instrument_ordertype_market_buy
                    }
                    OrderType.MARKET_SELL, OrderType.LIMIT_SELL -> {
                        R.string.instrument_ordertype_market_sell
                    }
                }
                // The template is read raw, without format arguments, because expandTemplate fills
                // its placeholders next.
                val template = viewModel.getString(templateRes)
                // The instrument text is set in the bold font before being placed into the template
                val renderedText = SpannableStringBuilder().append(text, CustomTypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_600, viewModel.context))), SPAN_EXCLUSIVE_EXCLUSIVE)
                // expandTemplate puts the styled code in place of the template's ^1 placeholder
                // and keeps its span, which formatting through getString would not.
                downstream.emit(TextUtils.expandTemplate(template, renderedText))
            }
        }
    }

    class LimitIconFlow(private val source: InstrumentIdFlow,
                        private val viewModel: InstrumentOrderTypePickerViewModel
    ) : Flow<Drawable> {

        override suspend fun collect(collector: FlowCollector<Drawable>) {
            source.collect(LimitIconCollector(collector, viewModel))
        }

        private class LimitIconCollector(private val downstream: FlowCollector<Drawable>,
                                         private val viewModel: InstrumentOrderTypePickerViewModel
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val text = value as String
                // The icon depends only on the side, not on the asset code, so each new code
                // re-emits the drawable for the same side's resource.
                val drawableRes = when (viewModel.orderType) {
                    OrderType.MARKET_BUY, OrderType.LIMIT_BUY -> {
                        R.drawable.ic_ordertype_limit_buy
                    }
                    OrderType.MARKET_SELL, OrderType.LIMIT_SELL -> {
                        R.drawable.ic_ordertype_limit_sell
                    }
                }
                downstream.emit(viewModel.getDrawable(drawableRes))
            }
        }
    }

    class LimitTextFlow(private val source: InstrumentIdFlow,
                        private val viewModel: InstrumentOrderTypePickerViewModel
    ) : Flow<CharSequence> {

        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(LimitTextCollector(collector, viewModel))
        }

        private class LimitTextCollector(private val downstream: FlowCollector<CharSequence>,
                                         private val viewModel: InstrumentOrderTypePickerViewModel
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val text = value as String
                // Same side choice as the market text, but with the limit wording.
                val templateRes = when (viewModel.orderType) {
                    OrderType.MARKET_BUY, OrderType.LIMIT_BUY -> {
                        R.string.instrument_ordertype_limit_buy
                    }
                    OrderType.MARKET_SELL, OrderType.LIMIT_SELL -> {
                        R.string.instrument_ordertype_limit_sell
                    }
                }
                val template = viewModel.getString(templateRes)
                // Same bold rendering as the market text; checkNotNull throws
                // IllegalStateException if the font does not load, which ends the collection with
                // that error.
                val renderedText = SpannableStringBuilder().append(text, CustomTypefaceSpan(checkNotNull(FontLoader.load(R.font.tt_hoves_600, viewModel.context))), SPAN_EXCLUSIVE_EXCLUSIVE)
                downstream.emit(TextUtils.expandTemplate(template, renderedText))
            }
        }
    }

    private val mutableTitle = eventFlow<String>()

    /**
     * Exposes titleFlow itself, so collecting title starts a collection of the held instrument
     * state like any other derived flow.
     */
    val title: Flow<String> = titleFlow

    private val mutableIcon = eventFlow<Drawable>()

    val icons = mutableIcon

    /** The instrument's symbol, empty until it has loaded. */
    val instrumentSymbol: String get() = (instrumentFlow.state.value as? Resource.Success)?.data?.symbol ?: ""

    /**
     * Only send posts to this channel; chosenOrderType hands it out typed as a plain Flow.
     */
    private val chosen = FlowFieldUtils.createChannel<OrderType>()

    /** The order type chosen: the picked kind (market or limit) on this order's side. */
    val chosenOrderType: Flow<OrderType> = chosen

    /**
     * Searches the OrderType entries for the one on the same side as this picker's orderType whose
     * orderType equals the picked kind. For example, a "market" pick on a LIMIT_SELL picker finds
     * the sell entry with orderType "market". If no entry matches, as for a kind outside the
     * enum's values, first throws NoSuchElementException before anything is posted.
     */
    fun send(event: InstrumentOrderTypePickerEvent) = when (event) {
        is InstrumentOrderTypePickerEvent.LoadOrderType ->
            chosen.post(OrderType.values().first { it.side == orderType.side && it.orderType == event.kind })
    }

    /** The info sheet: what market and limit orders do, for this instrument. */
    fun orderTypeInfo(symbol: String) = InfoSheetContent(
        getString(R.string.instrument_ordertype_info_title),
        getString(R.string.instrument_ordertype_info_market_buy, symbol) + "\n\n" + getString(R.string.instrument_ordertype_info_limit_buy, symbol),
        getString(R.string.instrument_ordertype_info_ok),
        "ordertype_info",
    )
}

/** What the order type picker screen asks of its view model. */
sealed class InstrumentOrderTypePickerEvent {
    /** A kind of order was picked: "market" or "limit" (an [OrderType]'s orderType). */
    data class LoadOrderType(val kind: String) : InstrumentOrderTypePickerEvent()
}
