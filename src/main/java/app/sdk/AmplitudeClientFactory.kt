package app.sdk

import com.amplitude.api.AmplitudeClient
import android.content.Context
import com.minolia.douughapp.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the app's Amplitude client with the key set in `amplitude_api_key`. The tree holds no key and
 * no Amplitude server can be had here, so the client stays offline: it keeps the logged events in its
 * store on the device and uploads none.
 */
object AmplitudeClientFactory : (Scope, ParametersHolder) -> AmplitudeClient {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): AmplitudeClient {
        val context = scope.get<Context>()
        return AmplitudeClient().apply {
            initialize(context, context.getString(R.string.amplitude_api_key))
            setOffline(true)
        }
    }
}
