/*
 * Passes sessions from the delegate source downstream only while IS_US_BASE_ENABLED reads as
 * enabled; the flags are fetched again on every emission, so a change applies from the next value.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(
  val delegate: FlowSource,
  val userState: PaidBillsPrefetcher
) : Flow<UserSession> {

  class FilteredFlowCollector(
    val collector: FlowCollector<UserSession>,
    val userState: PaidBillsPrefetcher
  ) : FlowCollector<UserSession> {

    override suspend fun emit(value: UserSession) {
      if(userState.featureFlags.invoke().isEnabled(FeatureFlag.IS_US_BASE_ENABLED)){
        collector.emit(value)
      }
    }
  }

  override suspend fun collect(collector: FlowCollector<UserSession>) {
    delegate.collect(FilteredFlowCollector(collector, userState))
  }
}
