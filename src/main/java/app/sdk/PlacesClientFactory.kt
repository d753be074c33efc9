package app.sdk

import android.content.Context
import com.minolia.douughapp.R
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the Places client (address search) with the key set in `places_api_key`. The tree holds no
 * Places API key, and the SDK refuses an empty one: the setting holds a placeholder, with which every
 * search fails, so the address step shows no suggestions and the address is entered by hand.
 */
object PlacesClientFactory : (Scope, ParametersHolder) -> PlacesClient {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): PlacesClient {
        val context = scope.get<Context>()
        if (!Places.isInitialized()) Places.initializeWithNewPlacesApiEnabled(context, context.getString(R.string.places_api_key))
        return Places.createClient(context)
    }
}
