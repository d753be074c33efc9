/*
 * Opens the app's default SharedPreferences in private mode, using the Context from the Koin
 * scope. The file is named after the package name with "_preferences" appended.
 */
package app.sdk

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The app's default preferences (not a session's). */
object SharedPreferencesFactory : (Scope, ParametersHolder) -> SharedPreferences {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences =
        scope.get<Context>().let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }
}
