/*
 * Koin definition that returns a new TutorialTracker on each call, ignoring its scope and
 * parameters entirely.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's TutorialTracker. */
class TutorialTrackerDefinition : (Scope, ParametersHolder) -> TutorialTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TutorialTracker = TutorialTracker()

    companion object {
        @JvmField val INSTANCE = TutorialTrackerDefinition()
    }
}
