/*
 * Supplies the Koin definition body that creates a TransactionCategoryPickerViewModel. invoke
 * reads two String parameters by position and resolves the rest. Application and Logger4 come from
 * the resolving scope, and ImageLoader and TransactionRepository come from the scope that
 * SdkUtils.getScopeFromState derives from SessionManager.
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

public final class TransactionCategoryPickerViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared stateless instance whose arity is 2.
     */
    public static final TransactionCategoryPickerViewModelDefinition INSTANCE = new TransactionCategoryPickerViewModelDefinition(2);

    public TransactionCategoryPickerViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // Both parameters are fetched as String, so only their position tells them apart. The
        // caller must pass them in the order the constructor takes them, as its third and fourth
        // arguments.
        String str = (String) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        String str2 = (String) paramHolder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        // ImageLoader and TransactionRepository each trigger a separate SessionManager lookup and
        // a separate getScopeFromState call.
        return new TransactionCategoryPickerViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null),
                str,
                str2,
                (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null),
                (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
