package app.sdk

class JarsFetcher(private val cache: JarStoreImpl) {
    /**
     * Asks for one page with the argument at Int.MAX_VALUE; no later pages are fetched here.
     */
    suspend operator fun invoke(): ApiResponse<Page<JarJson>> = cache.jarsApiService.getJarsPage(Int.MAX_VALUE)
}
