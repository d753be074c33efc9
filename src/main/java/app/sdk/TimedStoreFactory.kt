/*
 * Builds a TimedStore on the Clock resolved from the scope, so its time follows that binding.
 */
package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimedStoreFactory : Lambda<TimedStore>(2), Function2<Scope, ParametersHolder, TimedStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): TimedStore {
        return TimedStore(scope.get<Clock>())
    }
}
