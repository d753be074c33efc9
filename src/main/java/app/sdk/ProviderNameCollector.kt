/*
 * Casts each upstream value to EtfProviderEntry and emits the string that
 * SelectionFormatter.format builds from it and the view model's current context.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.FlowCollector

class ProviderNameCollector<T>(
    private val collector: FlowCollector<String>,
    private val viewModel: FeaturedEtfDetailsViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val entry = value as EtfProviderEntry
        collector.emit(
            SelectionFormatter.format(
                viewModel.currentContext as ContextWrapper,
                entry
            )
        )
    }
}
