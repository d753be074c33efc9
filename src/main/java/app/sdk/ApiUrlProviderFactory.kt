package app.sdk

import android.content.Context
import com.minolia.douughapp.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the API base-URL setting: the host's `minolia.api_base_url` property when one is set (the
 * start and the tests point it at the API stand-in), else the app's configured server.
 */
object ApiUrlProviderFactory : (Scope, ParametersHolder) -> ApiUrlProvider {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiUrlProvider =
        ApiUrlProvider(System.getProperty("minolia.api_base_url") ?: scope.get<Context>().getString(R.string.api_base_url))
}
