package app.sdk

/**
 * Delegates to the scope's ServiceLocator, looked up by Java class.
 */
object PdfApiFactory : (DependencyScope, ParametersHolder) -> PdfApi {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): PdfApi {
        return (scope.get(ServiceLocator::class) as ServiceLocator).get(PdfApi::class.java) as PdfApi
    }
}
