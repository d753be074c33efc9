package app.sdk

import android.content.Context
import com.minolia.api.stocks.json.InstrumentResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstrumentsLoaderFactory : (Scope, ParametersHolder) -> ContentQueryLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentQueryLoader {
        // Pairs instruments.json with InstrumentResponse. The moshi parameter receives the
        // JsonConverter binding.
        return ContentQueryLoader(
            context = scope.get<Context>() as Context,
            moshi = scope.get<JsonConverter>() as JsonConverter,
            responseClass = InstrumentResponse::class.java,
            fileName = "instruments.json",
        )
    }
}
