/*
 * Supplies Koin with a SessionManager: each invoke builds a new one and ignores the scope and
 * parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the single SessionManager. */
class SessionManagerFactory : (Scope, ParametersHolder) -> SessionManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SessionManager()

    companion object {
        // A single shared factory object that Java callers can reach as a static field.
        @JvmField
        val instance = SessionManagerFactory()
    }
}
