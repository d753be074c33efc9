package app.sdk

import java.time.Clock

/**
 * The Clock comes from the scope, so a fixed Clock binding fixes its time.
 */
object TimedListProviderFactory : (DependencyScope, ParametersHolder) -> TimedListProvider {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): TimedListProvider {
        return TimedListProvider(
            clock = scope.get(Clock::class) as Clock
        )
    }
}
