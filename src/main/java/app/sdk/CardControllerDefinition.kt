/*
 * Koin definition that makes a new CardController on each call, reading nothing from the scope.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's CardController. */
class CardControllerDefinition : (Scope, ParametersHolder) -> CardController {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardController = CardController()

    companion object {
        // One shared instance is enough, since the class holds no state.
        @JvmField val INSTANCE = CardControllerDefinition()
    }
}
