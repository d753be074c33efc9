/*
 * Creates a NameViewModel from four positional call-site parameters and from services resolved in
 * the receiver Scope. Index 0 is an int, 1 a CreateJarType, 2 a JarId and 3 a Boolean, and each is
 * fetched with its expected class. JarsRepository is taken from the scope that
 * SdkUtils.getScopeFromState returns for the SessionManager, while Application and Logger2 come
 * from the receiver scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateJarNameViewModelDefinition extends Lambda implements Function2 {
    public static final CreateJarNameViewModelDefinition INSTANCE = new CreateJarNameViewModelDefinition(2);

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope dependencyScope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The int and the Boolean are unboxed immediately, so a null at index 0 or 3 throws a
        // NullPointerException here.
        int index = ((Number) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        CreateJarType createJarType = (CreateJarType) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(CreateJarType.class));
        JarId editingJarId = (JarId) parametersHolder.elementAt(2, Reflection.getOrCreateKotlinClass(JarId.class));
        boolean flag = ((Boolean) parametersHolder.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        Application application = (Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        JarsRepository jarsRepository = (JarsRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null);
        Logger2 logger = (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
        // JarsRepository is passed before the Boolean, unlike the parameter order, so arguments
        // must be matched to the NameViewModel constructor by position.
        return new NameViewModel(application, index, createJarType, editingJarId, jarsRepository, flag, logger);
    }

    public CreateJarNameViewModelDefinition(int arity) {
        super(arity);
    }
}
