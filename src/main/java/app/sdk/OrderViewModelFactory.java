package app.sdk;

import android.app.Application;

/**
 * Builds a StockbackViewModel; no positional values are read. Every dependency except Application
 * and Logger4 comes through SdkUtils.getScopeFromState.
 */
public final class OrderViewModelFactory extends rg6 implements o54 {
    public static final OrderViewModelFactory INSTANCE = new OrderViewModelFactory(2);

    public OrderViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        i09 reflection = g09.a;
        // SessionManager is looked up seven times, once per scoped argument, in left-to-right
        // order: StockbackRepository, SettingsRepository, ItemRepository, InstrumentRepository,
        // TutorialRepository, AnimationFactory, FlagStore.
        return new StockbackViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (StockbackRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(StockbackRepository.class), null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(SettingsRepository.class), null), (ItemRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(ItemRepository.class), null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(InstrumentRepository.class), null), (TutorialRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(TutorialRepository.class), null), (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(AnimationFactory.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(FlagStore.class), null), (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
