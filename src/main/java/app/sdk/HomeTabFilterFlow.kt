package app.sdk

private class HomeTabFilterFlow(
  private val upstream: Flow2<Resource2<*>>,
  private val viewModel: HomeTabViewModel,
) : Flow2<Resource2<*>?> {
  override suspend fun collect(collector: FlowCollector3<Resource2<*>?>) {
    upstream.collect { resource: Resource2<*> ->
      val shouldEmit: Resource2<*>? = if (viewModel.filterEnabled.value) {
        resource
      } else {
        null
      }
      val shouldEmit2: Resource2<*>? = shouldEmit
      collector.emit(shouldEmit2)
    }
  }
}
