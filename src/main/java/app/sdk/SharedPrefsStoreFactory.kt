/*
 * Returns a BiometricManager built from the scope's Context and its unqualified SharedPreferences
 * binding, in that positional order. The parameters are unused.
 */
package app.sdk

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedPrefsStoreFactory : (Scope, ParametersHolder) -> BiometricManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BiometricManager {
        return BiometricManager(
            scope.get<Context>(),
            scope.get<SharedPreferences>()
        )
    }
}
