/*
 * Builds a CryptoSetupViewModel from the scope's Application and two positional parameters: an
 * Integer flow type at position 0 and an AssetCode at position 1.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CryptoSetupViewModelDefinition extends Lambda implements Function2 {
    public static final CryptoSetupViewModelDefinition INSTANCE = new CryptoSetupViewModelDefinition(2);

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope dependencyScope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The value is read as a Number and unboxed, so a holder built with (1, asset) gives flow
        // type 1, passed straight to the view model.
        int index = ((Number) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        // A null asset is allowed. Unless the flow type is the intro, the flow's first screen is
        // then the coin list.
        AssetCode assetCode = (AssetCode) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(AssetCode.class));
        return new CryptoSetupViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), index, assetCode);
    }

    public CryptoSetupViewModelDefinition(int arity) {
        super(arity);
    }
}
