/*
 * Stores the first flow value that matches the predicate in resultHolder, then throws
 * FlowAbortException to end collection, which the caller must catch.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

class FirstValueCollector(
    private val predicate: suspend (value: Any?) -> Boolean,
    private val resultHolder: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            resultHolder.element = value
            throw FlowAbortException(this)
        }
    }
}
