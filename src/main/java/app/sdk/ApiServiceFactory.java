package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ApiServiceFactory extends Lambda implements Function2 {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory(2);

    public ApiServiceFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope $this$single = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves the base URL, the qualified HTTP client and the Moshi instance from the scope.
        // Each one must already be registered there.
        String baseUrl = ((ApiUrlProvider) $this$single.get(Reflection.getOrCreateKotlinClass(ApiUrlProvider.class), null, null)).baseUrl;
        HttpClient httpClient = (HttpClient) $this$single.get(Reflection.getOrCreateKotlinClass(HttpClient.class), HttpClientFactory.httpClientQualifier, null);
        final Moshi moshi = (Moshi) $this$single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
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
