package app.sdk

import java.time.Clock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object CacheStoreFactory : Lambda<CacheStore>(2), Function2<Scope, ParameterHolder, CacheStore> {
    override fun invoke(scope: Scope, params: ParameterHolder): CacheStore {
        // Creates CacheStore with the Clock resolved from the same scope.
        return CacheStore(scope.get<Clock>(null, Clock::class, null))
    }
}
