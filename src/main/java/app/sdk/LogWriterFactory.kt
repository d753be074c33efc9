package app.sdk

import java.time.Clock

/**
 * The Clock comes from the scope, so a fixed Clock binding fixes its time.
 */
object LogWriterFactory : (DependencyScope, ParametersHolder) -> LogWriter {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): LogWriter {
        return LogWriter(
            clock = scope.get(Clock::class) as Clock
        )
    }
}
