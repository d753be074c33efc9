/*
 * Koin definition that creates a BillsViewModel from a caller-supplied Boolean plus Application,
 * Logger4, BillsRepository and AccountsRepository. Both repositories are resolved through the
 * scope SdkUtils.getScopeFromState returns for SessionManager, which is fetched again for each of
 * them.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryR extends Lambda implements Function2 {
    /**
     * Stateless shared instance; arity 2 matches Function2.
     */
    public static final ViewModelFactoryR INSTANCE = new ViewModelFactoryR(2);

    public ViewModelFactoryR(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Index 0 must hold a Boolean; it is cast and unboxed, so passing true gives flag = true,
        // while a null there would throw when booleanValue is called.
        boolean flag = ((Boolean) it.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // Argument order: application, bills repository, accounts repository, flag, logger; the
        // flag sits between the repositories and the logger.
        return new BillsViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (BillsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BillsRepository.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), flag, (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
