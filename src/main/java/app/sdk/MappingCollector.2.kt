/*
 * Casts each value to a nullable Subscription list and forwards ListUtils.first of it, or null
 * when the list is null.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream: FlowCollector<Subscription?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(((value as List<Subscription>?)?.let { ListUtils.first(it) }))
    }
}
