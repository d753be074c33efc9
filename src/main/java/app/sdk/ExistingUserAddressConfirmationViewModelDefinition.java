/*
 * Builds ExistingUserAddressConfirmationViewModel for Koin. The caller's first parameter supplies
 * the KycAddress. The Application, SessionManager and Logger4 come from the given scope. The
 * UserRepository2 and region come from the scope that SdkUtils.getScopeFromState derives from the
 * SessionManager, which is looked up again for each use.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ExistingUserAddressConfirmationViewModelDefinition extends Lambda implements Function2 {
    public static final ExistingUserAddressConfirmationViewModelDefinition INSTANCE = new ExistingUserAddressConfirmationViewModelDefinition(2);

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // The address is read by position and type, so the view model must be requested with a
        // KycAddress as its first parameter, or this line fails.
        KycAddress kycAddress = (KycAddress) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(KycAddress.class));
        // Arguments follow the constructor's order. The region is the String stored under
        // HttpClientFactory.regionKey, not an unqualified String.
        return new ExistingUserAddressConfirmationViewModel((Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null),
                kycAddress,
                (SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null),
                (String) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null),
                (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }

    public ExistingUserAddressConfirmationViewModelDefinition(int i) {
        super(i);
    }
}
