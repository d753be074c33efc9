package app.sdk;

import android.app.Application;

public final class StringImageTypeArgsViewModelFactory extends Lambda implements Function2 {
    public static final StringImageTypeArgsViewModelFactory INSTANCE = new StringImageTypeArgsViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory reflectionFactory = Reflection.a;
        // A String at index 0 and an ImageType at index 1 are both cast as they are read.
        String text = (String) parametersHolder.a(0, reflectionFactory.b(String.class));
        ImageType imageType = (ImageType) parametersHolder.a(1, reflectionFactory.b(ImageType.class));
        // No session-scoped dependency is needed, so this factory never resolves SessionManager.
        return new ImageViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), text, imageType, (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public StringImageTypeArgsViewModelFactory(int arity) {
        super(arity);
    }
}
