/*
 * Creates a ThemeStore around the scope's Clock, which is resolved by reified type with no
 * qualifier; params are ignored.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import java.time.Clock

object ThemeStoreDefinition :
    Function2<Scope, ParametersHolder, ThemeStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): ThemeStore {
        val clock = scope.get<Clock>()
        return ThemeStore(clock)
    }
}
