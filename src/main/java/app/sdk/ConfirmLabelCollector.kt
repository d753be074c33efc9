/*
 * Maps each upstream value to a confirm label, formatting its confirmLabel into a string resource
 * through the view model and passing the result downstream.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class ConfirmLabelCollector<in A>(
    private val collector: FlowCollector<String>,
    private val viewModel: FeaturedEtfSelectionViewModel
) : FlowCollector<A> {

    override suspend fun emit(value: A) {
        // A value that is not an EtfProvider throws ClassCastException here and ends the
        // collection.
        val etf = value as EtfProvider
        collector.emit(
            viewModel.getFormattedString(
                R.string.featuredetfs_selection_confirm,
                etf.confirmLabel
            )
        )
    }
}
