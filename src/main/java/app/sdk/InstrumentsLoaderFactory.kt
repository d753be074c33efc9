package app.sdk

import android.content.Context
import com.minolia.api.stocks.json.InstrumentResponse

object InstrumentsLoaderFactory : (DependencyScope, ParametersHolder) -> ContentQueryLoader {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): ContentQueryLoader {
        // Pairs instruments.json with InstrumentResponse. The moshi parameter receives the
        // JsonConverter binding.
        return ContentQueryLoader(
            context = scope.get(Context::class) as Context,
            moshi = scope.get(JsonConverter::class) as JsonConverter,
            responseClass = InstrumentResponse::class.java,
            fileName = "instruments.json",
        )
    }
}
