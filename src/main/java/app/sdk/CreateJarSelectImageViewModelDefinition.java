/*
 * Supplies the Koin definition body that creates a CreateJarSelectImageViewModel. invoke casts its
 * two untyped arguments to the resolving Scope and the caller's ParametersHolder, then reads five
 * positional parameters. It fills the other constructor slots from the container: Application and
 * Logger4 come straight from the scope, and JarsRepository comes from the scope that
 * SdkUtils.getScopeFromState derives from the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateJarSelectImageViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared stateless instance. The 2 passed to Lambda is the arity, which matches the two
     * arguments of Function2.invoke.
     */
    public static final CreateJarSelectImageViewModelDefinition INSTANCE = new CreateJarSelectImageViewModelDefinition(2);

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // The caller must pass the parameters in exactly this order: Integer, CreateJarType,
        // JarId, ImageOption, Boolean. The Integer and the Boolean are unboxed, so a null in
        // either slot throws.
        int intValue = ((Number) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        CreateJarType jarType = (CreateJarType) paramHolder.elementAt(1, Reflection.getOrCreateKotlinClass(CreateJarType.class));
        JarId jarId = (JarId) paramHolder.elementAt(2, Reflection.getOrCreateKotlinClass(JarId.class));
        ImageOption imageOption = (ImageOption) paramHolder.elementAt(3, Reflection.getOrCreateKotlinClass(ImageOption.class));
        boolean booleanValue = ((Boolean) paramHolder.elementAt(4, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // booleanValue goes before the repository and imageOption after it, which is not the order
        // the parameters were read in.
        return new CreateJarSelectImageViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), intValue, jarType, jarId, booleanValue, (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null), imageOption, (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }

    public CreateJarSelectImageViewModelDefinition(int i) {
        super(i);
    }
}
