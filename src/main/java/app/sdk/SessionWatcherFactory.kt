/*
 * Builds a new SessionWatcher on each Koin call; the scope and parameters go unused.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the app's SessionWatcher. */
object SessionWatcherFactory : (Scope, ParametersHolder) -> SessionWatcher {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionWatcher = SessionWatcher()
}
