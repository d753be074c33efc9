/*
 * Drops each non-digit character before forwarding, so "a1-b2" reaches downstream as "12"; isDigit
 * also keeps non-ASCII Unicode digits.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class DigitsOnlyFlowCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val modifiedValue = value.filter { char -> char.isDigit() }
        downstream.emit(modifiedValue)
    }
}
