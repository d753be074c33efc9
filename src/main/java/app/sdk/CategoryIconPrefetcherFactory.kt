package app.sdk

import coil.ImageLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the category-icon prefetcher; the transactions repository comes from the session's scope when used. */
object CategoryIconPrefetcherFactory : (Scope, ParametersHolder) -> CategoryIconPrefetcher {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoryIconPrefetcher =
        CategoryIconPrefetcher(scope.get(), scope.get(), { scope.get<SessionManager>().scope().get() }, lazy { scope.get<ImageLoader>(ModuleQualifiers.defaultKey) }, scope.get<Logger2>())
}
