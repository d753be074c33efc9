/*
 * A cold flow that emits each array element in index order, nulls included, and then completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowOfArray(
    private val array: Array<Any?>
): kotlinx.coroutines.flow.Flow<Any?> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        array.forEach { collector.emit(it) }
    }
}
