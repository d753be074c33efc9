package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Five unqualified lookups from one scope, with named arguments binding each one regardless of
 * constructor order.
 */
object CryptoApiHolderFactory : (Scope, ParametersHolder) -> CryptoApiHolder {
    override fun invoke(p1: Scope, p2: ParametersHolder) = CryptoApiHolder(
    repo=p1.get(UserRepository::class, null, null),
    clock=p1.get(ClockSource2::class, null, null),
    feedStore=p1.get(FeedStore::class, null, null),
    reminderStore=p1.get(ReminderStore::class, null, null),
    api=p1.get(CryptoApi::class, null, null)
)


}
