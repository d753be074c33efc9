/*
 * Builds a new, empty SessionState2 on each Koin call; the scope and parameters go unused.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the app's SessionState2. */
object SessionState2Factory : (Scope, ParametersHolder) -> SessionState2 {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionState2 =
        SessionState2()
}
