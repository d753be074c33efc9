/*
 * Builds a BillTransactionDetailsViewModel for Koin from the resolving Scope and the call-time
 * ParametersHolder. One String comes from the parameters. Application and Logger are resolved from
 * the receiver scope. ImageLoader and BillsRepository come from scopes that
 * SdkUtils.getScopeFromState derives from the receiver's SessionManager. INSTANCE has no fields,
 * so one object can serve every resolution.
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

public final class BillTransactionDetailsViewModelDefinition extends Lambda implements Function2 {
    /**
     * The arity of 2 passed to Lambda matches the two arguments that invoke takes as a Function2.
     */
    public static final BillTransactionDetailsViewModelDefinition INSTANCE = new BillTransactionDetailsViewModelDefinition(2);

    public BillTransactionDetailsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Reads the first call-time parameter as a String; Koin's elementAt throws if the holder
        // has no element at index 0.
        String str = (String) it.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        ImageLoader imageLoader = (ImageLoader) it2.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        // The session scope is derived a second time rather than reusing it2, so SessionManager is
        // looked up twice per construction.
        Scope it3 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        BillsRepository billsRepository = (BillsRepository) it3.get(Reflection.getOrCreateKotlinClass(BillsRepository.class), null, null);
        // The call-time String goes third, between ImageLoader and BillsRepository, in the
        // constructor's order.
        return new BillTransactionDetailsViewModel(application, imageLoader, str, billsRepository, (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
