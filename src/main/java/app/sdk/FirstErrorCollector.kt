/*
 * Emits the first non-null exception in the array, or null when the array is empty or all of its
 * entries are null.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector

class FirstErrorCollector : suspend (FlowCollector<Exception?>, Array<Exception?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Exception?>, exceptions: Array<Exception?>) {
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
