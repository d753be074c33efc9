package app.sdk;

import android.app.Application;

import java.util.Set;

import app.sdk.g09;
import app.sdk.i09;
import app.sdk.o54;
import app.sdk.rf5;
import app.sdk.rg6;
import app.sdk.xh2;
import app.sdk.xh9;

/**
 * Builds a TransferTargetPickerViewModel from four positional parameters plus scope lookups.
 */
public final class FilterViewModelFactory extends rg6 implements o54 {
    public static final FilterViewModelFactory INSTANCE = new FilterViewModelFactory(2);

    public FilterViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // Positions hold Integer, Set, TransferDirection and Boolean in that order, and the caller
        // must pack them the same way. A null at position 0 or 3 throws NullPointerException on
        // unboxing.
        int intValue = ((Number) paramsHolder.a(0, reflection.b(Integer.class))).intValue();
        // The Set is raw, so its element type is not checked here.
        Set set = (Set) paramsHolder.a(1, reflection.b(Set.class));
        TransferDirection direction = (TransferDirection) paramsHolder.a(2, reflection.b(TransferDirection.class));
        boolean booleanValue = (Boolean) paramsHolder.a(3, reflection.b(Boolean.class));
        Application application = (Application) scope.b(null, reflection.b(Application.class), null);
        RequestFactory2 requestFactory = (RequestFactory2) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(RequestFactory2.class), null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(FlagStore.class), null);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        // booleanValue is passed sixth, after requestFactory, not next to the other positional
        // values.
        return new TransferTargetPickerViewModel(application, intValue, set, direction, requestFactory, booleanValue, flagStore, logger);
    }
}
