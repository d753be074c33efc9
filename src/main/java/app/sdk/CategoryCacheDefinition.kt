/*
 * Builds a CategoryCache around the scope's Clock, which is resolved with no qualifier and no
 * parameters; the definition's own params are not read.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import java.time.Clock

object CategoryCacheDefinition :
    Function2<Scope, ParametersHolder, CategoryCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): CategoryCache {
        val clock = scope.get<Clock>(Clock::class, null, null)
        return CategoryCache(clock)
    }
}
