package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class JarOverviewEmitter(private val viewModel: JarOverviewViewModel) : FlowCollector<DateRange> {
    /**
     * Every emitted range clears the loading state; the range value itself is ignored.
     */
    override suspend fun emit(value: DateRange) {
        viewModel.setLoading(false)
    }

}
