package app.sdk;

public final class ApiUrlProviderDefinition extends Lambda implements Function2 {
    public static final ApiUrlProviderDefinition INSTANCE = new ApiUrlProviderDefinition(2);

    public ApiUrlProviderDefinition(int i) {
        super(i);
    }

    /**
     * Always returns the default environment's API URL. The scope and parameters do not affect the
     * value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$single");
        Intrinsics.f(paramHolder, "it");
        return ServerEnvironment.DEFAULT.apiUrl;
    }
}
