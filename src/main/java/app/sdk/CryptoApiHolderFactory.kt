package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Five unqualified lookups from one scope, passed in the constructor's order.
 */
object CryptoApiHolderFactory : (Scope, ParametersHolder) -> CryptoApiHolder {
    override fun invoke(p1: Scope, p2: ParametersHolder) = CryptoApiHolder(
    p1.get<FeedStore>(),
    p1.get<CryptoJarsCache>(),
    p1.get<FeedStore>(),
    p1.get<ReminderStore>(),
    p1.get<CryptoApi>()
)


}
