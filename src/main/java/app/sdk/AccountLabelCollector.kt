/*
 * Turns each account item into its detail text, or "-" when either is null, and forwards it
 * downstream.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class AccountLabelCollector(
    private val wrapped: FlowCollector<String>,
) : FlowCollector<AccountItem> {
    override suspend fun emit(value: AccountItem) {
        val label = value.detail?.text ?: "-"
        wrapped.emit(label)
    }
}
