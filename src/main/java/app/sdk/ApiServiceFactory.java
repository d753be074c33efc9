package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.Authenticator;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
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
        // AuthApi on the app's shared Retrofit (its base URL, call adapter and converters), on its client less the token
        // authenticator (as HttpClientFactory builds it for no sync manager) and with its own dispatcher: a log in carries
        // no old token, and a refresh never waits on the token lock, or for a request slot, that the refreshing call holds.
        Retrofit retrofit = (Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        OkHttpClient.Builder client = ((OkHttpClient) retrofit.callFactory()).newBuilder().authenticator(Authenticator.NONE).dispatcher(new Dispatcher());
        client.interceptors().removeIf(interceptor -> interceptor instanceof OkHttpAuthenticator);
        return retrofit.newBuilder().client(client.build()).build().create(AuthApi.class);
    }
}
