/*
 * Suspends while listing crypto assets, passing Int.MAX_VALUE to listCryptoAssets.
 */
package app.sdk

suspend fun CryptoApiHolder.cryptoAssetsSuspend() =
    cryptoApiService.listCryptoAssets(Int.MAX_VALUE)
