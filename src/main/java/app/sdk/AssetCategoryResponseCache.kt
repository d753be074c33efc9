package app.sdk

import android.content.Context
import com.minolia.api.stocks.json.AssetCategoryResponse
import com.squareup.moshi.Moshi

/** The last loaded instrument categories (InstrumentRepositoryImpl), kept in a JSON file. */
class AssetCategoryResponseCache(context: Context, moshi: Moshi, responseClass: Class<AssetCategoryResponse>, fileName: String) :
    QueryLoader<AssetCategoryResponse>(context, moshi, responseClass, fileName)
