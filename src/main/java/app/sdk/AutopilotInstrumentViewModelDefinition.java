/*
 * Builds the AU autopilot add screen's view model. Application and Logger come from the receiving
 * Koin scope. The image loader and instrument repository come from the scope that
 * SessionScopes.scopeOf returns for the receiver's SessionManager. The list's Source comes from
 * the parameters. INSTANCE is the shared factory, and invoke casts its two untyped arguments to
 * Scope and ParametersHolder before resolving anything.
 */
package app.sdk;

import android.app.Application;
import coil.ImageLoader;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the AU autopilot add screen's view model; its one parameter is the list's source. */
public final class AutopilotInstrumentViewModelDefinition extends Lambda implements Function2 {
    public static final AutopilotInstrumentViewModelDefinition INSTANCE = new AutopilotInstrumentViewModelDefinition(2);

    public AutopilotInstrumentViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The session scope is looked up once and reused for both session objects, so the loader
        // and the repository come from the same scope.
        Scope sessionScope = SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // The Source is read from position 0 of the parameters, and the cast assumes the caller
        // put one there.
        return new AutopilotInstrumentViewModel(
                (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (ImageLoader) sessionScope.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null),
                (InstrumentRepository) sessionScope.get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null),
                (AutopilotInstrumentViewModel.Source) ((ParametersHolder) parameters).elementAt(0, Reflection.getOrCreateKotlinClass(AutopilotInstrumentViewModel.Source.class)),
                (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
