package app.sdk

import android.content.Context
import android.content.SharedPreferences

object SharedPrefsStoreFactory : (DependencyScope, ParametersHolder) -> SharedPrefsStore {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): SharedPrefsStore {
        // Arguments are positional: Context first, then the unqualified SharedPreferences binding.
        return SharedPrefsStore(
            scope.get(Context::class) as Context,
            scope.get(SharedPreferences::class) as SharedPreferences
        )
    }
}
