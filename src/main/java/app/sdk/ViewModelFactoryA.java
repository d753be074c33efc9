package app.sdk;

import android.app.Application;

import j$.time.Clock;

/**
 * Singleton factory for SpendingAccountOverviewViewModel, the widest dependency set among these
 * factories.
 */
public final class ViewModelFactoryA extends Lambda implements Function2 {
    public static final ViewModelFactoryA INSTANCE = new ViewModelFactoryA(2);

    public ViewModelFactoryA(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // This String lookup is the only one here that passes a non-null third argument,
        // HttpClientFactory.regionKey. Every other resolve passes null, so dropping it changes
        // which String is looked up. Six repositories and stores come from the SessionManager's
        // state scope, each with a fresh SessionManager lookup. Clock and Logger4 come from the
        // given scope.
        return new SpendingAccountOverviewViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(CurrencyRepository.class), null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(AccountsRepository.class), null), (TransactionRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(TransactionRepository.class), null), (SpendingTargetRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(SpendingTargetRepository.class), null), (PreferenceStore) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(PreferenceStore.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(FlagStore.class), null), (String) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey), (Clock) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Clock.class), null), (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
