/*
 * Maps each Boolean to a label from the string provider and forwards it downstream: true gives the
 * stolen-card string, false gives the card-replacement string.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

internal class MappedStringCollector(
        private val collector: FlowCollector<String>,
        private val stringProvider: ToggleViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val result = if (value) {
            stringProvider.getString(R.string.bills_account_management_stolen_card)
        } else {
            stringProvider.getString(R.string.spending_account_management_label_card_replacement)
        }

        collector.emit(result)
    }
}
