/*
 * Koin factory that builds CreateJarConfirmationViewModel from two positional parameters, a
 * CreateJarType and then a JarId. The Application and Logger4 come from the receiver scope.
 * AccountsRepository and JarsRepository come from the SessionManager's state scope, obtained
 * through SdkUtils.getScopeFromState.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateJarConfirmationViewModelDefinition extends Lambda implements Function2 {
    public static final CreateJarConfirmationViewModelDefinition INSTANCE = new CreateJarConfirmationViewModelDefinition(2);

    public CreateJarConfirmationViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Order matters: position 0 must hold the CreateJarType and position 1 the JarId, or the
        // casts after elementAt fail.
        CreateJarType jarType = (CreateJarType) params.elementAt(0, Reflection.getOrCreateKotlinClass(CreateJarType.class));
        JarId jarId = (JarId) params.elementAt(1, Reflection.getOrCreateKotlinClass(JarId.class));
        // The parameters are not passed next to each other: jarType goes second and jarId fifth,
        // between the repositories and Logger4.
        return new CreateJarConfirmationViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), jarType, (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null), jarId, (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
