/*
 * Builds an InstrumentOrderTypePickerViewModel for Koin from a scope and the call's parameters, in
 * one expression once the two parameters are read. The Application and the Logger2 are taken from
 * the scope passed in. The ImageLoader and the InstrumentRepository come from the scope
 * SdkUtils.getScopeFromState gives for the SessionManager.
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

public final class InstrumentOrderTypePickerViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; the arity of 2 given to Lambda matches invoke's two arguments.
     */
    public static final InstrumentOrderTypePickerViewModelDefinition INSTANCE = new InstrumentOrderTypePickerViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // A null scope or parameters holder throws here, before anything is read from them.
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Two call-site values are read: a String at index 0 and an OrderType at index 1.
        // Swapping them at the caller fails at these casts.
        String text = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        OrderType orderStatus = (OrderType) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(OrderType.class));
        // Constructor order is Application, ImageLoader, InstrumentRepository, the String, the
        // OrderType, then the logger, so the two call parameters sit between the injected values.
        return new InstrumentOrderTypePickerViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), text, orderStatus, (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public InstrumentOrderTypePickerViewModelDefinition(int arity) {
        super(arity);
    }
}
