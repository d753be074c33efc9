package app.sdk

internal class RetryOnErrorFlow(val delegate: Flow2<Resource<Any?>>) :
  Flow2<Resource<Any?>> {

  override suspend fun collect(collector: FlowCollector3<Resource<Any?>>) {
    delegate.collect(
      RetryOnErrorCollector(collector)
    )
  }

  class RetryOnErrorCollector(
    val delegate: FlowCollector3<Resource<Any?>>
  ) : FlowCollector3<Resource<Any?>> {

    override suspend fun emit(value: Resource<Any?>) {

      // A Failure ends collection by throwing its exception. Every other resource passes through
      // unchanged.
      when (value) {
        is Resource.Failure -> throw value.exception
        else -> delegate.emit(value)
      }
    }
  }
}
