package app.sdk

internal class PnplJarFetcher(
    private val pnplSource: PnplRepositoryImpl,
) {
    /**
     * Each call goes straight to the API; nothing is cached here.
     */
    suspend fun fetch() = pnplSource.pnplApiService.getPnplJars()
}
