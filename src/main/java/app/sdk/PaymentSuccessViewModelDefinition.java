/*
 * Builds a PaymentSuccessViewModel for Koin. Application and Logger come from the receiver scope.
 * CardSessionApi comes from the scope that SdkUtils.getScopeFromState derives from the
 * SessionManager. The String read at parameter index 0 is passed third to the constructor.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a PaymentSuccessViewModel from a String supplied at call time.
 */
public final class PaymentSuccessViewModelDefinition extends Lambda implements Function2 {
    public static final PaymentSuccessViewModelDefinition INSTANCE = new PaymentSuccessViewModelDefinition(2);

    public PaymentSuccessViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // elementAt throws when the holder has no element at index 0; a value of another type
        // fails the String cast with ClassCastException.
        String str = (String) it.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // SessionManager is resolved after Application, and the scope derived from it is used only
        // for CardSessionApi.
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        CardSessionApi cardSessionApi = (CardSessionApi) it2.get(Reflection.getOrCreateKotlinClass(CardSessionApi.class), null, null);
        return new PaymentSuccessViewModel(application, cardSessionApi, str, (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
