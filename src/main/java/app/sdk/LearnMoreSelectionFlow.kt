/*
 * Turns each provider type from the asset-type flow into a localized learn-more sentence. The
 * provider's display name is read from string resources and then put into the learn-more template
 * through the view model, and one string is emitted per upstream value.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LearnMoreSelectionFlow(
    private val upstream: AssetTypeFlow,
    private val viewModel: FeaturedEtfDetailsViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { provider: EtfProviderType ->
            val providerName = when (provider) {
                EtfProviderType.DriveWealth -> viewModel.getStringRes(R.string.featuredetfs_drivewealth)
                EtfProviderType.BlackRock -> viewModel.getStringRes(R.string.featuredetfs_blackrock)
            }
            val text = viewModel.getFormattedString(R.string.featuredetfs_selection_learn_more, providerName)
            collector.emit(text)
        }
    }
}
