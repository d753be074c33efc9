/*
 * Builds a ClockedValueStore from the scope's java.time.Clock, so the store reads time from
 * whatever Clock that scope resolves. The parameters go unused.
 */
package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClockedValueStoreFactory : Lambda<ClockedValueStore>(2), Function2<Scope, ParametersHolder, ClockedValueStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClockedValueStore {
        return ClockedValueStore(scope.get<Clock>())
    }
}
