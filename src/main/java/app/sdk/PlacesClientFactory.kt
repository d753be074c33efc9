package app.sdk

import android.content.Context
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the Places client (address search). The tree holds no Places API key, so it starts with none. */
object PlacesClientFactory : (Scope, ParametersHolder) -> PlacesClient {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): PlacesClient {
        val context = scope.get<Context>()
        if (!Places.isInitialized()) Places.initializeWithNewPlacesApiEnabled(context, "")
        return Places.createClient(context)
    }
}
