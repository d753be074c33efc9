/*
 * Koin factory that builds a UserDefaultsRepository from the scope's UserDefaultsService and
 * UserDefaultsCache, passed positionally with the service first; the parameters holder goes
 * unused.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PairServiceFactory : (Scope, ParametersHolder) -> UserDefaultsRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): UserDefaultsRepository {
        val userDefaultsService = scope.get<UserDefaultsService>()
        val userDefaultsCache = scope.get<UserDefaultsCache>()
        // Both dependencies are resolved without qualifiers.
        return UserDefaultsRepository(userDefaultsService, userDefaultsCache)
    }
}
