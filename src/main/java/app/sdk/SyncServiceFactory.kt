/*
 * A Koin definition that returns a new SyncService on each call and ignores both the scope and the
 * parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the app's SyncService. */
object SyncServiceFactory : (Scope, ParametersHolder) -> SyncService {
    /**
     * Exposes the object itself as a static field for Java callers.
     */
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncService =
        SyncService()
}
