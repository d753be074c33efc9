/*
 * Feeds a flow of optional spending-target summaries into a CreateSpendingTargetViewModel, where
 * each emission updates the category id and non-null ones also set the amount.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateSpendingTargetCollector(public val flow: Flow<SpendingTargetSummary?>, 
    public val viewModel: CreateSpendingTargetViewModel) {
  public suspend fun collect(): Unit {
    flow.collect(SpendingTargetEmitter(viewModel) as kotlinx.coroutines.flow.FlowCollector<SpendingTargetSummary?>)
  }

  internal class SpendingTargetEmitter(private val viewModel: CreateSpendingTargetViewModel) :
      FlowCollector<SpendingTargetSummary?> {
    override suspend fun emit(value: SpendingTargetSummary?): Unit {
      val categoryId = value?.category?.id
      viewModel.categoryIdFlow.value = categoryId
      // A null summary sets the category id to null but leaves the last amount in place.
      value?.let {
        viewModel.summaryHolder.setAmount(it.amount.value.toFloat())
      }
    }
  }
}
