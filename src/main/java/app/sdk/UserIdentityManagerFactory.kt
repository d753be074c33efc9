package app.sdk

import android.content.Context
import com.minolia.douughapp.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the Intercom identity manager with the key and app id set in `intercom_api_key` and `intercom_app_id`, in
 * AuthClientDefinition's order (MinoliaApp hands them to `Intercom.initialize(application, apiKey, appId)`).
 */
object UserIdentityManagerFactory : (Scope, ParametersHolder) -> UserIdentityManager {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): UserIdentityManager =
        UserIdentityManager(scope.get(), { scope.get(ModuleQualifiers.defaultKey) }, scope.get(), scope.get(), scope.get(), scope.get<Context>().getString(R.string.intercom_api_key), scope.get<Context>().getString(R.string.intercom_app_id))
}
