/*
 * Turns each instrument details state into the market statistics rows: prices, volumes, market
 * cap, ratios and dividend figures. Every missing value is shown as a dash, so twelve items are
 * always passed in a fixed order. A new list is emitted for each state.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class StatsRowsCollector(
    private val downstream: FlowCollector<List<InstrumentDetailItem?>>,
    private val viewModel: InstrumentDetailsViewModel
) : FlowCollector<InstrumentDetailsState> {
    override suspend fun emit(value: InstrumentDetailsState) {
        // Shared formatter for the price fields. EPS and dividend repeat the same call inline
        // rather than using it.
        val priceOrDash: (MoneyAmount?) -> CharSequence = { amount ->
            amount?.let { MoneyFormatAndFieldMath.formatSignedPrefix(it, true) } ?: "-"
        }
        // Volumes and the market cap amount go through toLong before formatting, which drops any
        // fractional part (1234.9 becomes 1234). The P/E ratio is shown with plain toString. A
        // dividend yield of 2.5 reaches the formatter as 0.025.
        val rows = IndexOverflowThrower.listOf(
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_open), priceOrDash(value.open)),
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_high), priceOrDash(value.high)),
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_low), priceOrDash(value.low)),
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_volume), value.volume?.let { NumberFormatter.format(it.toLong()) } ?: "-"),
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_avg_volume), value.avgVolume?.let { NumberFormatter.format(it.toLong()) } ?: "-"),
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_52_week_high), priceOrDash(value.high52Week)),
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_52_week_low), priceOrDash(value.low52Week)),
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_market_cap), value.marketCap?.let { NumberFormatter.format(it.amount.toLong()) } ?: "-"),
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_pe_ratio), value.peRatio?.toString() ?: "-"),
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_eps), value.eps?.let { MoneyFormatAndFieldMath.formatSignedPrefix(it, true) } ?: "-"),
            // Yield is given as a percentage and formatted as a fraction
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_dividend_yield), value.dividendYield?.let { NumberFormatter.format(it.toFloat() / 100f, 0, 6) } ?: "-"),
            InstrumentDetailItem(viewModel.getStringRes(R.string.instrument_details_dividend), value.dividend?.let { MoneyFormatAndFieldMath.formatSignedPrefix(it, true) } ?: "-")
        )
        // The list is emitted only after every row has been built, so a failure while formatting
        // any row means no list is emitted for that state.
        downstream.emit(rows)
    }
}
