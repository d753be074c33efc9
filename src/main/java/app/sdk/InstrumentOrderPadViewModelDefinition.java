/*
 * A two-argument function in the shape of a Koin view model definition that turns a scope and the
 * call's parameters into an InstrumentOrderPadViewModel. The Application and the Logger4 come from
 * the scope passed in. The ImageLoader and the InstrumentRepository come from the scope
 * SdkUtils.getScopeFromState returns for the SessionManager, so every build looks the session up
 * again. The instrument id goes in as the third constructor argument.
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

/**
 * Builds an InstrumentOrderPadViewModel from one String at position 0.
 */
public final class InstrumentOrderPadViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; the arity of 2 given to Lambda matches invoke's two arguments.
     */
    public static final InstrumentOrderPadViewModelDefinition INSTANCE = new InstrumentOrderPadViewModelDefinition(2);

    public InstrumentOrderPadViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InstrumentOrderPadViewModel orderPadViewModel;
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // An element of another type at index 0 fails at this cast, before any dependency is
        // fetched.
        String instrumentId = (String) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The SessionManager is fetched from scope2 here and again on the next line; both values
        // are then read from the session's scope, not from scope2.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        InstrumentRepository instrumentRepository = (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null);
        Logger4 logger4 = (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        orderPadViewModel = new InstrumentOrderPadViewModel(application, imageLoader, instrumentId, instrumentRepository, logger4);
        return orderPadViewModel;
    }
}
