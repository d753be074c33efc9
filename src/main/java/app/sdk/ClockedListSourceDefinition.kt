package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Clock comes from the scope, so a fixed Clock binding fixes its time.
 */
object ClockedListSourceDefinition : (Scope, ParametersHolder) -> ClockedListSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClockedListSource {
        return ClockedListSource(
            scope.get<Clock>() as Clock
        )
    }
}
