/*
 * A Koin definition that ignores its scope and parameters and returns a new ErrorReporter on each
 * call.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's ErrorReporter. */
class ErrorReporterDefinition : (Scope, ParametersHolder) -> ErrorReporter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ErrorReporter = ErrorReporter()

    companion object {
        // One shared instance of the definition.
        @JvmField val INSTANCE = ErrorReporterDefinition()
    }
}
