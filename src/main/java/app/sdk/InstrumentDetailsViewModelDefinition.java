/*
 * Builds an InstrumentDetailsViewModel for the instrument id the caller passes at index 0.
 * Application comes from the receiving scope. ImageLoader and InstrumentRepository come from the
 * scope that SdkUtils.getScopeFromState derives from the SessionManager.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class InstrumentDetailsViewModelDefinition extends Lambda implements Function2 {
    /**
     * The class has no fields, so this one shared instance serves as the definition.
     */
    public static final InstrumentDetailsViewModelDefinition INSTANCE = new InstrumentDetailsViewModelDefinition(2);

    /**
     * The arity given to Lambda is 2, matching invoke's receiver and parameters.
     */
    public InstrumentDetailsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Each check throws, naming the Kotlin receiver or destructured parameter, if null arrives
        // for the scope or the parameters.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Index 0 is the only positional parameter read; it picks which instrument's details the
        // view model loads.
        String instrumentId = (String) it.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The session scope is derived from the SessionManager's state for each dependency that
        // needs it, here and again two lines below.
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        ImageLoader imageLoader = (ImageLoader) it2.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        Scope it3 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        InstrumentRepository instrumentRepository = (InstrumentRepository) it3.get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null);
        // Clock, the java.time type, and Logger come from the receiver, not from the session scope.
        return new InstrumentDetailsViewModel(application, imageLoader, instrumentRepository, instrumentId, (Clock) viewModel.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
