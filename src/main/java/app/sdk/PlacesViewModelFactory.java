package app.sdk;

import android.app.Application;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class PlacesViewModelFactory extends Lambda implements Function2 {
    public static final PlacesViewModelFactory INSTANCE = new PlacesViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        // PlacesClient is resolved from the outer scope, and SessionManager is passed directly. No
        // session-scope lookup is made here.
        return new KycAddressViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (PlacesClient) dependencyScope.get(null, reflectionFactory.b(PlacesClient.class), null), (SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public PlacesViewModelFactory(int arity) {
        super(arity);
    }
}
