/*
 * Unwraps each emitted nullable list into its first element as a BillGroup, null when empty.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class BillGroupCollector(
    private val downstream: FlowCollector<BillGroup?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value or empty list yields null; a non-list value or non-BillGroup first item
        // throws ClassCastException.
        val billGroup = (value as List<*>?)?.firstOrNull() as BillGroup?
        downstream.emit(billGroup)
    }
}
