/*
 * Maps each instrument details state to the rows of the details section: name, sector, industry
 * and an optional link. Collecting starts one upstream collection. Each state produces a freshly
 * built list, which is emitted before the next state is taken.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DetailRowsFlow(
    private val upstream: StateFlowSource<InstrumentDetailsState>,
    private val viewModel: InstrumentDetailsViewModel
) : Flow<List<InstrumentDetailItem?>> {
    override suspend fun collect(collector: FlowCollector<List<InstrumentDetailItem?>>) {
        upstream.collect(DetailRowsCollector(collector, viewModel))
    }

    class DetailRowsCollector(
        private val downstream: FlowCollector<List<InstrumentDetailItem?>>,
        private val viewModel: InstrumentDetailsViewModel
    ) : FlowCollector<InstrumentDetailsState> {
        override suspend fun emit(value: InstrumentDetailsState) {
            // Four arguments are always passed. Sector and industry fall back to a dash when
            // absent. The fourth argument is null, not left out, when there is no URL.
            val rows = ArrayUtils2.toArrayList(
                InstrumentDetailItem(
                    name = viewModel.getStringRes(R.string.instrument_details_name),
                    value = value.name
                ),
                InstrumentDetailItem(
                    name = viewModel.getStringRes(R.string.instrument_details_sector),
                    value = value.sector ?: "-"
                ),
                InstrumentDetailItem(
                    name = viewModel.getStringRes(R.string.instrument_details_industry),
                    value = value.industry ?: "-"
                ),
                // The link row only exists when the instrument has a URL
                value.url?.let {
                    // The type check is an exact, case-sensitive match on "etf". Any other value
                    // labels the link as investor relations instead of prospectus.
                    InstrumentDetailItem(
                        name = viewModel.getStringRes(
                            if (value.type == "etf")
                                R.string.instrument_details_prospectus
                            else
                                R.string.instrument_details_investor_relations
                        ),
                        value = viewModel.getStringRes(R.string.learn_more),
                        url = it
                    )
                }
            )
            downstream.emit(rows)
        }
    }
}
