/*
 * Ignores its scope and parameters and returns a new RatingPrompter on each call. INSTANCE is the
 * one object exposed for registration.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's RatingPrompter. */
class RatingPrompterDefinition : (Scope, ParametersHolder) -> RatingPrompter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RatingPrompter = RatingPrompter()

    companion object {
        @JvmField val INSTANCE = RatingPrompterDefinition()
    }
}
