/*
 * Turns each emitted jar into labels for the list-type selector: a portfolio jar gets one string
 * resource label per list type, read through the view model, and any other jar gets an empty list.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ListTypeLabelsFlow(
    private val source: Flow<Jar>,
    private val viewModel: JarOverviewViewModel,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect {
            val list = when (it) {
                is Jar.PortfolioJar -> JarOverviewViewModel.ListType.values().map {
                    when (it) {
                        JarOverviewViewModel.ListType.HOLDINGS ->
                            viewModel.getStringRes(R.string.jar_portfolio_overview_list_type_holdings)
                        JarOverviewViewModel.ListType.TRANSACTIONS ->
                            viewModel.getStringRes(R.string.jar_portfolio_overview_list_type_transactions)
                    }
                }
                else -> emptyList()
            }
            collector.emit(list)
        }
    }
}
