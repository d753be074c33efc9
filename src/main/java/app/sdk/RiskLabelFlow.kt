/*
 * Maps each FeaturedEtfSelection to a localized risk label, or to null when the selection has no
 * risk level. Six selections share three labels: the mix and cash selections reuse the
 * conservative, moderate and aggressive strings.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Risk level label for the selection; null for the selection without a risk level
class RiskLabelFlow(
    private val source: Flow<FeaturedEtfSelection>,
    private val viewModel: FeaturedEtfDetailsViewModel,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(object : FlowCollector<FeaturedEtfSelection> {
            override suspend fun emit(value: FeaturedEtfSelection) {
                // Any selection not listed falls to else and yields null, so it gets no label
                // until a branch is added here.
                val resId = when (value) {
                    FeaturedEtfSelection.Conservative -> R.string.featuredetfs_selection_risk_conservative
                    FeaturedEtfSelection.Moderate -> R.string.featuredetfs_selection_risk_moderate
                    FeaturedEtfSelection.Aggressive -> R.string.featuredetfs_selection_risk_aggressive
                    FeaturedEtfSelection.BalancedMix -> R.string.featuredetfs_selection_risk_moderate
                    FeaturedEtfSelection.CashProtection -> R.string.featuredetfs_selection_risk_conservative
                    FeaturedEtfSelection.GrowthMix -> R.string.featuredetfs_selection_risk_aggressive
                    else -> null
                }
                // The string lookup runs only when a resource id was chosen; a null id is emitted
                // as null.
                collector.emit(resId?.let { viewModel.getStringRes(it) })
            }
        })
    }
}
