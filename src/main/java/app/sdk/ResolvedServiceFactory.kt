package app.sdk

import android.content.Context
import com.minolia.douughapp.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the app's Amplitude client with the key set in `amplitude_api_key`. The tree holds no key and
 * no Amplitude server can be had here, so the client stays offline: it keeps the logged events in its
 * store on the device and uploads none.
 */
object ResolvedServiceFactory : (Scope, ParametersHolder) -> ResolvedService {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): ResolvedService {
        val context = scope.get<Context>()
        return ResolvedService().apply {
            initialize(context, context.getString(R.string.amplitude_api_key))
            setOffline(true)
        }
    }
}
