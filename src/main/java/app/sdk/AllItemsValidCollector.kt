/*
 * Turns each list of password checks into one Boolean for downstream: true only when every check
 * passed, which includes an empty list.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class AllItemsValidCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<List<PasswordValidationCheck>> {
    override suspend fun emit(value: List<PasswordValidationCheck>) {
        downstream.emit(value.all { it.hasPassed })
    }
}
