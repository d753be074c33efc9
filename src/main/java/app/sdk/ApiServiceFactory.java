package app.sdk;

public final class ApiServiceFactory extends Lambda implements Function2 {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory(2);

    public ApiServiceFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 $this$single = (Scope2) obj;
        ParamHolder it = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves the base URL, the qualified HTTP client and the Moshi instance from the scope.
        // Each one must already be registered there.
        String baseUrl = ((ApiUrlProvider) $this$single.resolve(null, Reflection.factory.getOrCreateKotlinClass(ApiUrlProvider.class), null)).baseUrl;
        HttpClient httpClient = (HttpClient) $this$single.resolve(null, Reflection.factory.getOrCreateKotlinClass(HttpClient.class), HttpClientFactory.httpClientQualifier);
        final Moshi moshi = (Moshi) $this$single.resolve(null, Reflection.factory.getOrCreateKotlinClass(Moshi.class), null);
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        final Retrofit.Builder retrofitFactory = new Retrofit.Builder();
        retrofitFactory.baseUrl(baseUrl);
        retrofitFactory.callFactory = httpClient;
        // With eager validation off, Retrofit checks each service method on its first call, not
        // when create runs.
        retrofitFactory.validateEagerly = false;
        // Retrofit asks converter factories in the order they are added. The scalar converter
        // therefore handles plain string bodies before Moshi sees them.
        retrofitFactory.addConverterFactory(new ScalarConverterFactory());
        retrofitFactory.addConverterFactory(new MoshiConverterFactory(moshi));
        Object create = retrofitFactory.build().create(AuthApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "RetrofitFactory.create(\n\u2026thApiService::class.java)");
        return (AuthApi) create;
    }
}
