/*
 * Koin definition that builds a new CacheStore on the Clock the scope resolves; the parameters are
 * not read.
 */
package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheStoreDefinition : Lambda<CacheStore>(2), Function2<Scope, ParametersHolder, CacheStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): CacheStore {
        return CacheStore(scope.get<Clock>())
    }
}
