/*
 * Replaces the view model's tab state on each emission, built from the value as a Resource, the
 * current context, the view model's extra as source, and the featured ETFs feature source.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.FlowCollector

class HomeTabStateSink(private val viewModel: HomeTabViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        viewModel.run {
            tabState.value = buildTabState(
                resource = value as Resource<*>,
                context = currentContext as ContextWrapper,
                source = extra,
                featureSource = FeatureSource.FEATURED_ETFS
            )
        }
    }
}
