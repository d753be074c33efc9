/*
 * Builds an InstrumentOrderConfirmationViewModel from five positional parameters: an instrument
 * id, an OrderType, two CurrencyAmount values and a Double. Application and Logger4 come from the
 * receiving scope. InstrumentRepository, TypedSupplier, SettingsRepository, FlagStore and
 * ImageLoader come from the scope SdkUtils.getScopeFromState derives from the SessionManager.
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

public final class InstrumentOrderConfirmationViewModelDefinition extends Lambda implements Function2 {
    /**
     * The class has no fields, so this one shared instance is the definition.
     */
    public static final InstrumentOrderConfirmationViewModelDefinition INSTANCE = new InstrumentOrderConfirmationViewModelDefinition(2);

    /**
     * The arity of 2 given to Lambda matches invoke's two arguments.
     */
    public InstrumentOrderConfirmationViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        // These throw, naming the Kotlin receiver or destructured parameter, when either argument
        // is null.
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // Index 0, the instrument id, is passed straight to the constructor.
        String instrumentId = (String) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // Index 1 must hold an OrderType, whatever the local's name suggests.
        OrderType orderStatus = (OrderType) paramHolder.elementAt(1, Reflection.getOrCreateKotlinClass(OrderType.class));
        // Indices 2 and 4 are both CurrencyAmount, so only their position tells them apart.
        // Swapping them at the call site passes the type checks and silently exchanges the two
        // values.
        CurrencyAmount currencyAmount = (CurrencyAmount) paramHolder.elementAt(2, Reflection.getOrCreateKotlinClass(CurrencyAmount.class));
        // Index 3 is read as a boxed Double and handed on without unboxing.
        Double doubleValue = (Double) paramHolder.elementAt(3, Reflection.getOrCreateKotlinClass(Double.class));
        CurrencyAmount currencyAmount2 = (CurrencyAmount) paramHolder.elementAt(4, Reflection.getOrCreateKotlinClass(CurrencyAmount.class));
        // Argument order follows the constructor, not the index order: ImageLoader sits between
        // Application and instrumentId. Four session-scoped dependencies each repeat the SessionManager
        // lookup.
        return new InstrumentOrderConfirmationViewModel((Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null),
                instrumentId,
                orderStatus,
                currencyAmount,
                doubleValue,
                currencyAmount2,
                (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null),
                (TypedSupplier) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TypedSupplier.class), null, null),
                (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null),
                (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null),
                (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
