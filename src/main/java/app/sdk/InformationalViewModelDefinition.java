/*
 * A Koin viewModel factory for InformationalViewModel. It gets Application and Logger4 from the
 * scope, and the ImageLoader from the scope SdkUtils.getScopeFromState returns for the
 * SessionManager. The seven sheet values are taken from the parameters by position.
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

public final class InformationalViewModelDefinition extends Lambda implements Function2 {
    public static final InformationalViewModelDefinition INSTANCE = new InformationalViewModelDefinition(2);

    public InformationalViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the untyped arguments and passes them to the typed overload below.
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final InformationalViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // The parameters must be in this order: title, description, positive text, negative text
        // (may be null), icon, animated icon, sheet name. The two icons must be non-null numbers.
        // Fewer values, or values of other types, make this call throw.
        return new InformationalViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (CharSequence) params.getValues().get(0), (CharSequence) params.getValues().get(1), (CharSequence) params.getValues().get(2), (CharSequence) params.getValues().get(3), ((Number) params.getValues().get(4)).intValue(), ((Number) params.getValues().get(5)).intValue(), (String) params.getValues().get(6), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
