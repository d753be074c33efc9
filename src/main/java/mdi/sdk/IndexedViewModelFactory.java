/*
 * Builds a PinConfirmViewModel for Koin from a positional String and Integer, plus the
 * Application, Logger4, BiometricManager and AppLockManager. The two managers come from the scope
 * SdkUtils.getScopeFromState returns for the SessionManager. That scope is derived afresh for each
 * manager.
 */
package mdi.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class IndexedViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the 2 given to Lambda is the arity of invoke.
     */
    public static final IndexedViewModelFactory INSTANCE = new IndexedViewModelFactory(2);

    public IndexedViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        String str = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // The value is fetched as an Integer but read through Number.intValue, which unboxes it to
        // the int the constructor takes. A null at index 1 would therefore throw here.
        int intValue = ((Number) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        return new PinConfirmViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (BiometricManager) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BiometricManager.class), null, null), (AppLockManager) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AppLockManager.class), null, null), str, intValue, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
