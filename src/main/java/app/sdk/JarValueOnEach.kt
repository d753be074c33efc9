package app.sdk

/** After a jar is created the jar lists are out of date: they are dropped, so the next read loads them with it. */
class JarValueOnEach(private val repository: JarPortfolioRepository, continuation: Any?) : suspend (Jar) -> Unit {
    override suspend fun invoke(jar: Jar) = repository.jarsCache.clear()
}
