package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Five unqualified lookups from one scope, with named arguments binding each one regardless of
 * constructor order.
 */
object CryptoApiHolderFactory : (Scope, ParametersHolder) -> CryptoApiHolder {
    override fun invoke(p1: Scope, p2: ParametersHolder) = CryptoApiHolder(
    repo=p1.get(qualifier = null, UserRepository::class, parameters=null),
    clock=p1.get(qualifier = null, ClockSource2::class, parameters=null),
    feedStore=p1.get(qualifier = null, FeedStore::class, parameters=null),
    reminderStore=p1.get(qualifier = null, ReminderStore::class, parameters=null),
    api=p1.get(qualifier = null, CryptoApi::class, parameters=null)
)


}
