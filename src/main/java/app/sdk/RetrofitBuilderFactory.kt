/*
 * Assembles the Retrofit instance that the API services are created from. It takes the base URL
 * from the String bound under HttpClientFactory.baseUrlKey, plus the scope's OkHttpClient and
 * Moshi. Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash.
 */
package app.sdk

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitBuilderFactory :
    Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {
        val baseUrl = scope.get<String>(String::class, HttpClientFactory.baseUrlKey)
        val httpClient = scope.get<OkHttpClient>(OkHttpClient::class, null)
        val jsonMapper = scope.get<Moshi>(Moshi::class, null)
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.client(httpClient)
        builder.validateEagerly(false)
        // The API interfaces answer ApiResponse, which AppCallAdapterFactory adapts.
        builder.addCallAdapterFactory(AppCallAdapterFactory())
        // Converters are tried in the order they were added, so the scalars converter handles
        // plain string and primitive bodies before Moshi sees them.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addConverterFactory(MoshiConverterFactory.create(jsonMapper))
        return builder.build()
    }
}
