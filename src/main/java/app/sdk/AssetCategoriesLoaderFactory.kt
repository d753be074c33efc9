package app.sdk

import android.content.Context
import com.minolia.api.stocks.json.AssetCategoryResponse

object AssetCategoriesLoaderFactory : (DependencyScope, ParametersHolder) -> AssetCategoryResponseCache {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): AssetCategoryResponseCache {
        // Follows the same pattern as InstrumentsLoaderFactory, pairing asset_categories.json with
        // AssetCategoryResponse. moshi takes the JsonConverter binding.
        return AssetCategoryResponseCache(
            context = scope.get(Context::class) as Context,
            moshi = scope.get(JsonConverter::class) as JsonConverter,
            responseClass = AssetCategoryResponse::class.java,
            fileName = "asset_categories.json",
        )
    }
}
