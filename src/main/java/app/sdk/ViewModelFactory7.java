/*
 * Koin definition lambda producing PayRepaymentViewModel. Koin calls invoke with the scope being
 * resolved and the caller's ParametersHolder, and invoke returns the new instance as Object.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactory7 extends Lambda implements Function2 {
    /**
     * Shared instance; the constructor argument 2 is the Lambda arity, matching invoke's two
     * arguments.
     */
    public static final ViewModelFactory7 INSTANCE = new ViewModelFactory7(2);

    public ViewModelFactory7(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // Both checks throw NullPointerException on a null argument; the quoted text only names
        // the parameter in that message.
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The caller must pass a String first. A missing value makes elementAt fail and a
        // non-String fails the cast, both before any dependency lookup runs.
        String value = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // The holder's String goes fourth, between CardSessionApi and PnplRepository, matching
        // the PayRepaymentViewModel constructor order. The three repositories and services come
        // from the SessionManager's state scope.
        return new PayRepaymentViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (CardSessionApi) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CardSessionApi.class), null, null), value, (PnplRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
