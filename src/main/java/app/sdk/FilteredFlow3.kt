package app.sdk

class FilteredFlow(
  val delegate: FlowSource,
  val userState: PaidBillsPrefetcher
) : Flow2<UserSession> {

  class FilteredFlowCollector(
    val collector: FlowCollector3<UserSession>,
    val userState: PaidBillsPrefetcher
  ) : FlowCollector3<UserSession> {

    override suspend fun emit(value: UserSession) {
      // The flag is read again for every value, and values dropped while it is off are never
      // re-emitted.
      if(userState.featureFlags.invoke().isEnabled(FeatureFlag.IS_US_BASE_ENABLED)){
        collector.emit(value)
      }
    }
  }

  override suspend fun collect(collector: FlowCollector3<UserSession>) {
    delegate.collect(FilteredFlowCollector(collector, userState))
  }
}
