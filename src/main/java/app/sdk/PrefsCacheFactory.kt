/*
 * Builds a PrefsCache from the scope's SharedPreferences and then its FlagStore, in that
 * positional order, and ignores the parameters.
 */
package app.sdk

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrefsCacheFactory : (Scope, ParametersHolder) -> PrefsCache {
    override fun invoke(p1: Scope, p2: ParametersHolder) = PrefsCache(p1.get(SharedPreferences::class, null, null), p1.get(FlagStore::class, null, null))


}
