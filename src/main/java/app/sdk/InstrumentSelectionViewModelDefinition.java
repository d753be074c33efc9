/*
 * Builds an InstrumentSelectionViewModel for Koin without reading any call parameters. The
 * Application comes from the given scope. DepositGroupRepository, ItemRepository,
 * AccountsRepository and BillsSource each come from the scope SdkUtils.getScopeFromState returns
 * for the SessionManager, which is fetched again for each of the four.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class InstrumentSelectionViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; the arity of 2 matches invoke's two arguments.
     */
    public static final InstrumentSelectionViewModelDefinition INSTANCE = new InstrumentSelectionViewModelDefinition(2);

    public InstrumentSelectionViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The parameters holder is only checked for null; nothing is read from it.
        Intrinsics.checkNotNullParameter(params, "it");
        // Constructor order is the Application, then the four session-scoped values in the order
        // listed; no logger is passed.
        return new InstrumentSelectionViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null), (ItemRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (BillsSource) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BillsSource.class), null, null));
    }
}
