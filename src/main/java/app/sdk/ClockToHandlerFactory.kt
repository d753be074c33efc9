package app.sdk

import java.time.Clock

/**
 * Builds a HandlerCache on the scope's Clock; params are ignored.
 */
object ClockToHandlerFactory :
    Function2<Scope, DefinitionParameters, HandlerCache> {
    override fun invoke(scope: Scope, params: DefinitionParameters): HandlerCache {
        val clock = scope.get<Clock>(null, Clock::class, null)
        return HandlerCache(clock)
    }
}
