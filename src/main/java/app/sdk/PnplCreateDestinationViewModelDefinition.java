/*
 * Resolves the SessionManager and turns it into a session scope once. It then fills
 * PnplCreateDestinationViewModel's six constructor arguments in order. BillsSource and FlagStore
 * are taken from that session scope, while Application and Logger4 come from the receiver scope.
 */
package app.sdk;

import android.app.Application;
import coil.ImageLoader;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds PnplCreateDestinationViewModel; the image loader and the repositories come from the
 * session scope.
 */
public final class PnplCreateDestinationViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; the arity of 2 matches invoke's two arguments.
     */
    public static final PnplCreateDestinationViewModelDefinition INSTANCE = new PnplCreateDestinationViewModelDefinition(2);

    public PnplCreateDestinationViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Computing the session scope once means all four session lookups go to the same scope for
        // this view model.
        Scope session = SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // Argument order must match the constructor: application, image loader, accounts
        // repository, bills source, flag store, logger.
        return new PnplCreateDestinationViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) session.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (AccountsRepository) session.get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (BillsSource) session.get(Reflection.getOrCreateKotlinClass(BillsSource.class), null, null), (FlagStore) session.get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
