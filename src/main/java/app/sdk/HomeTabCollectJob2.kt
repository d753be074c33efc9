/*
 * For each emitted resource, builds a balance summary with BalanceMapper. When crypto is enabled,
 * it writes the summary to the invest balance state tagged INVEST_JAR. Otherwise it writes to the
 * stocks balance state tagged STOCKS_JAR.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

private suspend fun collectHomeTabs(source: Flow<Resource<*>>, viewModel: HomeTabViewModel) {
  source.collect { t ->
    val balanceFlow: MutableStateFlow<BalanceSummary> = if (viewModel.isCryptoEnabled) viewModel.investBalanceFlow else viewModel.stocksBalanceFlow
    val jarSource: FeatureSource
    if (viewModel.isCryptoEnabled) {
      jarSource = FeatureSource.INVEST_JAR
    } else {
      jarSource = FeatureSource.STOCKS_JAR
    }
    balanceFlow.value = BalanceMapper.map(t, viewModel.currentContext as ContextWrapper, viewModel.currencyFormat, jarSource)
  }
}
