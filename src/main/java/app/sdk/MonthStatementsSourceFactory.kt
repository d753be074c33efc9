package app.sdk

import java.time.Clock

/**
 * The Clock comes from the scope, so a fixed Clock binding fixes its time.
 */
object MonthStatementsSourceFactory : (DependencyScope, ParametersHolder) -> MonthStatementsSource {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): MonthStatementsSource {
        return MonthStatementsSource(
            clock = scope.get(Clock::class) as Clock
        )
    }
}
