/*
 * Wraps a collector and forwards each emitted value except LoginError instances, which are
 * silently dropped.
 */
package app.sdk

import app.sdk.LoginDetailsViewModel.LoginError
import kotlinx.coroutines.flow.FlowCollector

class ExceptionFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value !is LoginError) {
            collector.emit(value)
        }
    }
}
