package app.sdk

class FirstErrorCollector : suspend (FlowCollector3<Exception?>, Array<Exception?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector3<Exception?>, exceptions: Array<Exception?>) {
        // The lowest-index non-null exception wins; null is emitted when every slot is null.
        var firstError: Exception? = null
        for (exception in exceptions) {
            if (exception != null) {
                firstError = exception
                break
            }
        }
        collector.emit(firstError)
    }
}
