/*
 * A Koin definition that returns a new DeepLinkHandler on each call and ignores the scope and
 * parameters; INSTANCE is the one to register.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's DeepLinkHandler. */
class DeepLinkHandlerDefinition : (Scope, ParametersHolder) -> DeepLinkHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeepLinkHandler = DeepLinkHandler()

    companion object {
        @JvmField val INSTANCE = DeepLinkHandlerDefinition()
    }
}
