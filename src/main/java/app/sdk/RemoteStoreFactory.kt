package app.sdk

import java.time.Clock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object RemoteStoreFactory : Lambda<RemoteStore>(2), Function2<Scope, ParameterHolder, RemoteStore> {
    override fun invoke(scope: Scope, params: ParameterHolder): RemoteStore {
        // Creates RemoteStore with the Clock resolved from the same scope.
        return RemoteStore(scope.get<Clock>(null, Clock::class, null))
    }
}
