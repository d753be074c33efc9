/*
 * Builds InstrumentRepositoryImpl in the shape of a Koin definition, taking each of its twelve
 * collaborators from the given scope by class, with no qualifier and no parameters.
 */
package app.sdk

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstrumentRepositoryDefinition : (Scope, ParametersHolder) -> InstrumentRepositoryImpl {
    /**
     * p2 goes unused. Every argument is passed by name, so their order here need not follow the
     * constructor's.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = InstrumentRepositoryImpl(
    sharedPreferences=p1.get(SharedPreferences::class, null, null),
    instrumentsApiService=p1.get(StocksApi::class, null, null),
    instrumentResponseCache=p1.get(ContentQueryLoader::class, null, null),
    assetCategoryResponseCache=p1.get(AssetCategoryResponseCache::class, null, null),
    instrumentDetailsCache=p1.get(InstrumentDetailsCache::class, null, null),
    marketDataCache=p1.get(LogWriter::class, null, null),
    tradingJarCache=p1.get(TradingJarCache::class, null, null),
    assetOrderCache=p1.get(AssetOrderCache::class, null, null),
    insightCache=p1.get(InsightCache::class, null, null),
    watchlistCache=p1.get(ThemeStore::class, null, null),
    exchangeInfoCache=p1.get(ExchangeInfoCache::class, null, null),
    featureFlagManager=p1.get(FlagStore::class, null, null)
)


}
