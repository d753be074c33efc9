/*
 * Fetches every crypto jar in one request by asking for a page size of Integer.MAX_VALUE.
 */
package app.sdk

suspend fun getCryptoJars(
    apiHolder: CryptoApiHolder
) = apiHolder.cryptoApiService.listCryptoJars(pageSize = Integer.MAX_VALUE)
