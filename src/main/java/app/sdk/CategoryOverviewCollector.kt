/*
 * Reloads the overview's data once for each signal from the source flow; invoking it suspends
 * until that flow completes or is cancelled.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryOverviewCollector(
    private val source: Flow<Unit>,
    private val overview: TransactionCategoryOverviewViewModel
) {
    suspend operator fun invoke() {
        source.collect(object : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                overview.loadData()
            }
        })
    }
}
