/*
 * Forwards only false values downstream and drops every true value.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class NotTrueFilterCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) downstream.emit(value)
    }
}
