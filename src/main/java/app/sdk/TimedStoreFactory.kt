package app.sdk

import java.time.Clock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object TimedStoreFactory : Lambda<TimedStore>(2), Function2<Scope, ParameterHolder, TimedStore> {
    override fun invoke(scope: Scope, params: ParameterHolder): TimedStore {
        // Builds TimedStore from the scope's Clock, its only dependency here.
        return TimedStore(scope.get<Clock>(null, Clock::class, null))
    }
}
