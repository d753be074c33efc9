package app.sdk

import android.content.SharedPreferences

object SharedPrefsWrapperFactory :
    Function2<Scope, DefinitionParameters, SharedPrefsWrapper> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SharedPrefsWrapper {
        val sharedPreferences = scope.get<SharedPreferences>(null, SharedPreferences::class, null)
        // Wraps the SharedPreferences bound without a qualifier in this scope.
        return SharedPrefsWrapper(sharedPreferences)
    }
}
