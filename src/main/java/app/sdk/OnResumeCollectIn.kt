/*
 * Collects a flow of Resource items and passes each one whose data is a FeaturedEtfSummary to the
 * view model's addInstrument. Other emissions are skipped.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda that collects [flow] and hands every received FeaturedEtfSummary to addInstrument.
 */
class OnResumeCollectIn(
  private val flow: Flow<*>,
  private val viewModel: InstrumentSelectionViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    flow.collect(
        object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Any emission that is not a Resource throws a ClassCastException here, which ends
                // the collection.
                val account = (value as Resource<*>).data
                if (account is FeaturedEtfSummary) {
                    viewModel.addInstrument(account)
                }
            }
        }
    )
  }
}
