package app.sdk

import android.content.ContextWrapper

private suspend fun collectHomeTabs(source: Flow2<Resource>, viewModel: HomeTabViewModel) {
  source.collect { t ->
    val balanceFlow: MutableStateFlow2<BalanceSummary> = if (viewModel.isCryptoEnabled) viewModel.investBalanceFlow else viewModel.stocksBalanceFlow
    val jarSource: FeatureSource
    if (viewModel.isCryptoEnabled) {
      jarSource = FeatureSource.INVEST_JAR
    } else {
      jarSource = FeatureSource.STOCKS_JAR
    }
    balanceFlow.value = BalanceMapper.map(t, viewModel.currentContext as ContextWrapper, viewModel.currencyFormat, jarSource)
  }
}
