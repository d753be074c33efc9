/*
 * Maps every State from upstream to the same value built from three string resources and a null
 * fourth argument, ignoring the state's contents. collect wraps the downstream collector in
 * RegionExclusionCollector, so each upstream emission yields exactly one downstream emission, in
 * the same order.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RegionExclusionFlow(
    private val upstream: Flow<CryptoTermsAndConditionsViewModel.State>,
    private val rules: CryptoTermsAndConditionsViewModel,
) : Flow<AppCrypto2Activity> {
    override suspend fun collect(collector: FlowCollector<AppCrypto2Activity>) {
        upstream.collect(RegionExclusionCollector(collector, rules))
    }

    private class RegionExclusionCollector(
        private val collector: FlowCollector<AppCrypto2Activity>,
        private val rules: CryptoTermsAndConditionsViewModel,
    ) : FlowCollector<CryptoTermsAndConditionsViewModel.State> {
        /**
         * The strings are read through the view model on every emission rather than once.
         */
        override suspend fun emit(value: CryptoTermsAndConditionsViewModel.State) {
            collector.emit(
                AppCrypto2Activity(
                    rules.getStringRes(R.string.error_message_default_title),
                    rules.getStringRes(R.string.crypto_onboarding_region_exclusion),
                    rules.getStringRes(R.string.got_it),
                    null,
                ),
            )
        }
    }
}
