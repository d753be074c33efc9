/*
 * Koin definition that builds a FeedStore on the scope's Clock; the parameters go unused.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeedStoreDefinition : Function2<Scope, ParametersHolder, FeedStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FeedStore {
        return FeedStore((p1.get<Clock>() as Clock))
    }
}
