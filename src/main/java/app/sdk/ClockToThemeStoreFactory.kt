package app.sdk

import java.time.Clock

/**
 * Provides a ThemeStore on the scope's Clock; params are ignored.
 */
object ClockToThemeStoreFactory :
    Function2<Scope, DefinitionParameters, ThemeStore> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ThemeStore {
        val clock = scope.get<Clock>(null, Clock::class, null)
        return ThemeStore(clock)
    }
}
