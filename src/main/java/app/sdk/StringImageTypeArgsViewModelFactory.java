/*
 * Creates an ImageViewModel from a String and an ImageType supplied by position at the call site,
 * plus Application and Logger2 resolved from the receiver Scope. No session-scoped dependency is
 * involved.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StringImageTypeArgsViewModelFactory extends Lambda implements Function2 {
    public static final StringImageTypeArgsViewModelFactory INSTANCE = new StringImageTypeArgsViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Index 0 must hold the String and index 1 the ImageType. The constructor takes them in
        // that same order, between Application and Logger2.
        String text = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        ImageType imageType = (ImageType) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(ImageType.class));
        return new ImageViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), text, imageType, (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * The arity is passed to Lambda, and INSTANCE uses 2 to match Function2.
     */
    public StringImageTypeArgsViewModelFactory(int arity) {
        super(arity);
    }
}
