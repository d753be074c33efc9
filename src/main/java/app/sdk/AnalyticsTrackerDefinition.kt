/*
 * Koin definition that builds a new AnalyticsTracker on each invoke, using neither the scope nor
 * the parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's AnalyticsTracker. */
class AnalyticsTrackerDefinition : (Scope, ParametersHolder) -> AnalyticsTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker = AnalyticsTracker()

    companion object {
        // A shared stateless instance for registering the definition.
        @JvmField val INSTANCE = AnalyticsTrackerDefinition()
    }
}
