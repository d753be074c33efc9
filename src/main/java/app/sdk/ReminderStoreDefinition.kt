/*
 * Builds a ReminderStore on top of the FeedStore from the same scope.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReminderStoreDefinition : Function2<Scope, ParametersHolder, ReminderStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReminderStore {
        return ReminderStore(p1.get<FeedStore>())
    }
}
