package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Builds InvestJarViewModel, the widest factory here at eight constructor arguments.
 */
public final class ViewModelFactoryR4 extends Lambda implements Function2 {
    public static final ViewModelFactoryR4 INSTANCE = new ViewModelFactoryR4(2);

    public ViewModelFactoryR4(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Six arguments come from the SessionManager-derived scope, each after a fresh
        // SessionManager lookup: ImageLoader, InstrumentRepository, ItemRepository,
        // DepositGroupRepository, AnimationFactory and SharedPreferences. Only Application and
        // Logger4 come from the receiver. SharedPreferences is matched by type alone.
        return new InvestJarViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(InstrumentRepository.class), null), (ItemRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(ItemRepository.class), null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(DepositGroupRepository.class), null), (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(AnimationFactory.class), null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(SharedPreferences.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
