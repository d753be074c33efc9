/*
 * Turns each provider type from the asset-type flow into a localized managed-selection sentence.
 * It resolves the provider's display name from string resources and formats it into the managed
 * template through the view model. It differs from the learn-more flow only in that template.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ManagedSelectionFlow(
    private val upstream: AssetTypeFlow,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { provider: EtfProviderType ->
            val providerName = when (provider) {
                EtfProviderType.DriveWealth -> viewModel.getStringRes(R.string.featuredetfs_drivewealth)
                EtfProviderType.BlackRock -> viewModel.getStringRes(R.string.featuredetfs_blackrock)
            }
            val text = viewModel.getFormattedString(R.string.featuredetfs_selection_managed, providerName)
            collector.emit(text)
        }
    }
}
