package app.sdk

object RetrofitBuilderFactory :
    Function2<Scope, DefinitionParameters, ServiceLocator> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ServiceLocator {
        // The base URL is the String bound under baseUrlKey.
        val baseUrl = scope.get<String>(null, String::class, HttpClientFactory.baseUrlKey)
        val httpClient = scope.get<HttpClient>(null, HttpClient::class, null)
        val jsonMapper = scope.get<JsonMapper>(null, JsonMapper::class, null)
        val builder = ServiceLocator.Builder()
        builder.baseUrl(baseUrl)
        builder.client = httpClient
        // Services are not validated when created, only when first used.
        builder.validateEagerly = false
        // Scalars are registered before JSON, so that converter is tried first.
        builder.addConverterFactory(ScalarConverterFactory())
        builder.addConverterFactory(JsonConverterFactory(jsonMapper))
        return builder.build()
    }
}
