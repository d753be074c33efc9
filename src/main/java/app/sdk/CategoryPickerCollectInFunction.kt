/*
 * Runs as a suspend block that, for each Unit signal from the source, posts to the view model's
 * emptyFlow the category item whose id equals the selected id.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryPickerCollectInFunction(
    private val source: Flow<Unit>,
    private val viewModel: TransactionCategoryPickerViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        source.collect(
            CategoryPickerCollector(viewModel)
        )
    }

    private class CategoryPickerCollector(
        private val viewModel: TransactionCategoryPickerViewModel
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // singleOrNull gives null when items is null, no id matches or several match, and each
            // of these cases throws instead of posting.
            val items = viewModel.categoryItems.items.value
            val selectedId = viewModel.selectedCategoryId.value
            viewModel.emptyFlow.post(
                items?.singleOrNull { it.id == selectedId }
                    ?: throw IllegalStateException("Required value was null.")
            )
        }
    }
}
