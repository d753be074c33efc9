/*
 * Lists crypto assets through the store's cryptoApi, passing Int.MAX_VALUE.
 */
package app.sdk

class AssetsFetchFunction(private val assetsStore: AssetsStoreImpl) {
    suspend operator fun invoke(): ListCryptoAssetsV1Output? = assetsStore.cryptoApi.listCryptoAssets(Int.MAX_VALUE)
}
