/*
 * Wires a JarRepositoryImpl from five dependencies, each resolved from the scope by type alone
 * with no qualifier. Resolution fails if any of them is unbound, and the definition parameters are
 * never consulted.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object JarRepositoryDefinition :
    Function2<Scope, ParametersHolder, JarRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): JarRepositoryImpl {
        val jarApi = scope.get<JarApi>()
        val balanceCache = scope.get<BalanceCache>()
        val jarCache = scope.get<JarCache>()
        val flagStore = scope.get<FlagStore>()
        val currencyRepository = scope.get<CurrencyRepository>()
        return JarRepositoryImpl(
            jarApi,
            balanceCache,
            jarCache,
            flagStore,
            currencyRepository,
        )
    }
}
