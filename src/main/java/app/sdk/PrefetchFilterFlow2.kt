/*
 * Gates a session flow on feature flags that are checked as each session arrives.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes sessions on only while single stocks or featured ETFs are enabled.
private class PrefetchFilterFlow2(
    private val source: Flow<UserSession>,
    private val dependencies: PrefetchDependencies,
) : Flow<UserSession> {

  override suspend fun collect(collector: FlowCollector<UserSession>) {
    source.collect {
      // The configuration is fetched per session, so a flag change affects the next session, and a
      // session dropped here is not re-sent later.
      val configuration = dependencies.getConfiguration()
      if (configuration.isFlagEnabled(FeatureFlag.IS_SINGLE_STOCKS_ENABLED) ||
          configuration.isFlagEnabled(FeatureFlag.IS_FEATURED_ETFS_ENABLED)
      ) {
        collector.emit(it)
      }
    }
  }
}
