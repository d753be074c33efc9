package app.sdk

import java.time.Clock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object ClockedValueStoreFactory : Lambda<ClockedValueStore>(2), Function2<Scope, ParameterHolder, ClockedValueStore> {
    override fun invoke(scope: Scope, params: ParameterHolder): ClockedValueStore {
        // Creates ClockedValueStore with the Clock bound in the same scope.
        return ClockedValueStore(scope.get<Clock>(null, Clock::class, null))
    }
}
