/*
 * Koin view-model factory written as a Kotlin Lambda of arity two. invoke casts its two arguments
 * to the scope and the parameters, rejects null for either, resolves five dependencies and builds
 * the view model from them.
 */
package app.sdk;

import app.sdk.PnplRepository;
import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a CardDetailsViewModel. Application and Logger4 resolve from the receiver scope.
 * AccountsRepository, PnplRepository and FlagStore come from the scope that SdkUtils derives
 * from SessionManager.
 */
public final class CardDetailsViewModelDefinition extends Lambda implements Function2 {
    /**
     * The arity of 2 matches Function2; this single instance is the one to register.
     */
    public static final CardDetailsViewModelDefinition INSTANCE = new CardDetailsViewModelDefinition(2);

    public CardDetailsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) argument;
        // A null from Koin throws here, with the receiver and parameter named as Kotlin would
        // report them.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // SessionManager is resolved afresh for each of the three session-scoped lookups, so each
        // reaches the scope getScopeFromState returns at that moment.
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null);
        PnplRepository remoteRepository = (PnplRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null);
        // Constructor order is application, accounts, flags, logger, then the PNPL repository,
        // which was resolved earlier but is passed last.
        return new CardDetailsViewModel(application, accountsRepository, (FlagStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null), remoteRepository);
    }
}
