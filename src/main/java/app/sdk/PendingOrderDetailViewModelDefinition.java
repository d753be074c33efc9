/*
 * Koin factory for PendingOrderDetailViewModel that combines one caller-supplied value with
 * resolved dependencies. invoke reads a String id from the first parameter and resolves
 * Application and Logger from the receiver scope. It resolves ImageLoader and InstrumentRepository
 * from the session scope for the current SessionManager, then passes the id fourth to the
 * constructor.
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

public final class PendingOrderDetailViewModelDefinition extends Lambda implements Function2 {

    static public final PendingOrderDetailViewModelDefinition INSTANCE = new PendingOrderDetailViewModelDefinition(2);

    public PendingOrderDetailViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The id must be supplied as the first parameter and must be a String. elementAt fetches
        // position 0 with that expected type, so a call that passes no parameters cannot build
        // this view model.
        String id = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        return new PendingOrderDetailViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (InstrumentRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), id, (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
