/*
 * Builds a ContentQueryLoader from the scope's Context and Moshi, configured with the
 * InstrumentResponse class and the file name instruments.json.
 */
package app.sdk

import android.content.Context
import com.squareup.moshi.Moshi
import com.minolia.api.stocks.json.InstrumentResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstrumentsLoaderFactory : (Scope, ParametersHolder) -> ContentQueryLoader {
    /**
     * The four arguments are positional, so their order must match the ContentQueryLoader
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentQueryLoader {
        // Pairs instruments.json with InstrumentResponse. The moshi parameter receives the
        // Moshi binding.
        return ContentQueryLoader(
            scope.get<Context>() as Context,
            scope.get<Moshi>() as Moshi,
            InstrumentResponse::class.java,
            "instruments.json",
        )
    }
}
