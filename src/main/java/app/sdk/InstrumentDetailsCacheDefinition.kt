/*
 * Creates a new InstrumentDetailsCache on every call. Lambda's arity 2 matches the Scope and
 * ParametersHolder it receives, and it never reads the parameters.
 */
package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstrumentDetailsCacheDefinition : Lambda<InstrumentDetailsCache>(2), Function2<Scope, ParametersHolder, InstrumentDetailsCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): InstrumentDetailsCache {
        // InstrumentDetailsCache takes only the scope's Clock.
        return InstrumentDetailsCache(scope.get<Clock>())
    }
}
