/*
 * Builds an AssetCategoryResponseCache from the scope's Context and Moshi, fixed to the file name
 * asset_categories.json and the AssetCategoryResponse class.
 */
package app.sdk

import android.content.Context
import com.squareup.moshi.Moshi
import com.minolia.api.stocks.json.AssetCategoryResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AssetCategoryResponseCacheFactory : (Scope, ParametersHolder) -> AssetCategoryResponseCache {
    /**
     * Arguments are passed by name, unlike InstrumentsLoaderFactory, and no parameters are read,
     * so every instance gets the same file and class.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AssetCategoryResponseCache {
        // Follows the same pattern as InstrumentsLoaderFactory, pairing asset_categories.json with
        // AssetCategoryResponse. moshi takes the Moshi binding.
        return AssetCategoryResponseCache(
            context = scope.get<Context>() as Context,
            moshi = scope.get<Moshi>() as Moshi,
            responseClass = AssetCategoryResponse::class.java,
            fileName = "asset_categories.json",
        )
    }
}
