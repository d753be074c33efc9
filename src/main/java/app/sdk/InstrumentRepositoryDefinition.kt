package app.sdk

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Twelve dependencies are all resolved unqualified from one scope, and the parameters holder is
 * never read.
 */
object InstrumentRepositoryDefinition : (Scope, ParametersHolder) -> InstrumentRepositoryImpl {
    /**
     * Named arguments tie each lookup to its parameter, so this list need not follow constructor
     * order.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = InstrumentRepositoryImpl(
    prefs=p1.get(qualifier = null, SharedPreferences::class, parameters=null),
    api=p1.get(qualifier = null, StocksApi::class, parameters=null),
    dataLoader=p1.get(qualifier = null, ContentQueryLoader::class, parameters=null),
    responseCache=p1.get(qualifier = null, AssetCategoryResponseCache::class, parameters=null),
    fileStore=p1.get(qualifier = null, FileStore::class, parameters=null),
    logWriter=p1.get(qualifier = null, LogWriter::class, parameters=null),
    clockSource=p1.get(qualifier = null, ClockBasedSource::class, parameters=null),
    logoCache=p1.get(qualifier = null, AssetOrderCache::class, parameters=null),
    insightCache=p1.get(qualifier = null, InsightCache::class, parameters=null),
    themeStore=p1.get(qualifier = null, ThemeStore::class, parameters=null),
    exchangeInfoCache=p1.get(qualifier = null, ExchangeInfoCache::class, parameters=null),
    featureFlagManager=p1.get(qualifier = null, FlagStore::class, parameters=null)
)


}
