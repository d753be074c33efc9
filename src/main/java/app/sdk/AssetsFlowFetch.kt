/*
 * A suspend function object that calls listCryptoAssets with Int.MAX_VALUE and returns its
 * nullable result.
 */
package app.sdk

internal class AssetsFlowFetch(
    private val repository: CryptoRepositoryImpl,
) : suspend () -> DefinitionLookupResult? {
    override suspend operator fun invoke(): DefinitionLookupResult? =
        repository.cryptoApiService.listCryptoAssets(Int.MAX_VALUE)
}
