/*
 * Wraps whatever SharedPreferences is bound in the scope without a qualifier in a
 * SharedPrefsWrapper; the definition parameters are not used.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.content.SharedPreferences

object SharedPrefsWrapperFactory :
    Function2<Scope, ParametersHolder, SharedPrefsWrapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedPrefsWrapper {
        val sharedPreferences = scope.get<SharedPreferences>(SharedPreferences::class, null, null)
        return SharedPrefsWrapper(sharedPreferences)
    }
}
