package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Five unqualified lookups from one scope, passed in the constructor's order.
 */
object CryptoApiHolderFactory : (Scope, ParametersHolder) -> CryptoApiHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CryptoApiHolder(
    scope.get<FeedStore>(),
    scope.get<CryptoJarsCache>(),
    scope.get<FeedStore>(),
    scope.get<ReminderStore>(),
    scope.get<CryptoApi>()
)


}
