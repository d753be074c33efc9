package app.sdk

import java.time.Clock

/**
 * The Clock comes from the scope, so a fixed Clock binding fixes its time.
 */
object ClockedListSourceFactory : (DependencyScope, ParametersHolder) -> ClockedListSource {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): ClockedListSource {
        return ClockedListSource(
            clock = scope.get(Clock::class) as Clock
        )
    }
}
