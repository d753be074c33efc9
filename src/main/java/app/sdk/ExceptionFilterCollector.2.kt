package app.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * The check uses is, so subclasses of HandledException are dropped too.
 */
class ExceptionFilterCollector(
    private val downstreamCollector: FlowCollector<Exception>,
) : FlowCollector<Exception> {
    override suspend fun emit(value: Exception) {
        // Handled exceptions are dropped instead of being passed on
        if (value !is HandledException) {
            downstreamCollector.emit(value)
        }
    }
}
