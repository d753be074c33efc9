package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FiveDependencyFactory :
    Function2<Scope, ParametersHolder, JarRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): JarRepositoryImpl {
        val jarApi = scope.get<JarApi>(null, JarApi::class, null)
        val balanceCache = scope.get<BalanceCache>(null, BalanceCache::class, null)
        val jarCache = scope.get<JarCache>(null, JarCache::class, null)
        val flagStore = scope.get<FlagStore>(null, FlagStore::class, null)
        val currencyRepository = scope.get<CurrencyRepository>(null, CurrencyRepository::class, null)
        // Arguments follow JarRepositoryImpl's constructor order; each dependency is looked up by
        // type alone, with no qualifier.
        return JarRepositoryImpl(
            jarApi,
            balanceCache,
            jarCache,
            flagStore,
            currencyRepository,
        )
    }
}
